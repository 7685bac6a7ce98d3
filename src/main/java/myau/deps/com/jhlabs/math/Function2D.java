package myau.deps.com.jhlabs.math;

public interface Function2D {
   float evaluate(float x, float y);
}
