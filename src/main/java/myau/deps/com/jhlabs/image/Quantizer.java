package myau.deps.com.jhlabs.image;

public interface Quantizer {
   void setup(int numColors);

   void addPixels(int[] pixels, int offset, int count);

   int[] buildColorTable();

   int getIndexForColor(int rgb);
}
