package myau.deps.com.jhlabs.math;

public interface Function1D {
   float evaluate(float value);
}
