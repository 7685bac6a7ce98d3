package myau.deps.com.jhlabs.image;

public interface Colormap {
   int getColor(float value);
}
