package myau.deps.com.jhlabs.image;

import java.awt.image.BufferedImageOp;

public interface MutatableFilter {
   void mutate(float amount, BufferedImageOp filter, boolean keepShape, boolean keepColors);
}
