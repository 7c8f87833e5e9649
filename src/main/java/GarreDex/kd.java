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
    * Encodes the element into the parser.
    */
   abstract void a(bg parser) throws uaa;

   /**
    * Decodes the content that starts at len; returns the position reached.
    */
   protected abstract int a(byte[] data, int len);

   /**
    * Reads the tag and length at len, then decodes the content. While the element is not all in
    * data, or its tag is not j, len comes back with s false.
    */
   int b(byte[] data, int len) {
      this.s = false;
      int p = len + 2;
      if (p > data.length || (data[len] & 0xFF) != this.j) {
         return len;
      }

      int length = data[len + 1] & 0xFF;
      if (length > 0x7F) {
         int end = p + (length & 0x7F);
         if (end > data.length) {
            return len;
         }

         for (length = 0; p < end; ++p) {
            length = length << 8 | data[p] & 0xFF;
         }
      }

      if (length < 0 || p + length > data.length) {
         return len;
      }

      this.contentEnd = p + length;
      return this.a(data, p);
   }

   /**
    * Completes the element: it is decoded in full when len is where its content ends.
    */
   protected int e(byte[] data, int len) {
      this.s = len == this.contentEnd;
      return len;
   }
}
