package myau.deps.com.jhlabs.image;

public abstract class TransformFilter extends com.jhlabs.image.TransformFilter {
}
