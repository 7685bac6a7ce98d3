package myau.deps.com.jhlabs.math;

public class BlackFunction implements BinaryFunction {
   public boolean isBlack(int value) {
      return value == -16777216;
   }
}
