package GarreDex;

/**
 * An element of a BER packet: a tag, a length and the content, decoded as the data arrives.
 */
abstract class kd {
   /** The tag. */
   int j;
   /** True once the element is decoded in full. */
   boolean s;
   /** Where the content of the element being decoded ends. */
   protected int contentEnd;

   /**
    * Encodes the element into the buffer.
    */
   abstract void a(bg buffer) throws uaa;

   /**
    * Decodes the content that starts at offset; returns the position reached.
    */
   protected abstract int a(byte[] data, int offset);

   /**
    * Reads the tag and length at offset, then decodes the content. While the element is not all in
    * data, or its tag is not j, offset comes back with s false.
    */
   int b(byte[] data, int offset) {
      this.s = false;
      // p is just past the tag and the first length byte, so two bytes must be there before
      // anything is read.
      int p = offset + 2;
      if (p > data.length || (data[offset] & 0xFF) != this.j) {
         // Returning offset with s false lets the caller try again once more data has arrived.
         return offset;
      }

      int length = data[offset + 1] & 0xFF;
      // In the long form the low 7 bits count the length bytes: 82 01 2C means 300.
      if (length > 0x7F) {
         int end = p + (length & 0x7F);
         if (end > data.length) {
            return offset;
         }

         for (length = 0; p < end; ++p) {
            length = length << 8 | data[p] & 0xFF;
         }
      }

      // A length that comes out negative is refused, like one that runs past the data.
      if (length < 0 || p + length > data.length) {
         return offset;
      }

      // Set before a(...) runs, because subclasses read their content up to contentEnd.
      this.contentEnd = p + length;
      return this.a(data, p);
   }

   /**
    * Completes the element: it is decoded in full when offset is where its content ends.
    */
   protected int e(byte[] data, int offset) {
      // s is true only when decoding stopped exactly where the content ends.
      this.s = offset == this.contentEnd;
      return offset;
   }
}
