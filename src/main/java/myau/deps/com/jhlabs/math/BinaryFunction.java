package myau.deps.com.jhlabs.math;

public interface BinaryFunction {
   boolean isBlack(int rgb);
}
