package myau.deps.com.jhlabs.image;

public class GaussianFilter extends com.jhlabs.image.GaussianFilter {
   public GaussianFilter(float radius) {
      super(radius);
   }
}
