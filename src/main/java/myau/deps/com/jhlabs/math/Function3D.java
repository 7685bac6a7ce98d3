package myau.deps.com.jhlabs.math;

public interface Function3D {
   float evaluate(float x, float y, float z);
}
