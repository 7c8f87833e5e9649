package GarreDex;

import java.io.ByteArrayOutputStream;

/**
 * The buffer that BER elements are encoded into.
 */
class bg {
   private ByteArrayOutputStream data = new ByteArrayOutputStream();

   void a(byte[] bytes) {
      this.data.write(bytes, 0, bytes.length);
   }

   /**
    * Wraps all written so far in the tag and its length, in short or long form.
    */
   void e(int tag) {
      // Everything written so far becomes the content, and the buffer restarts with the tag.
      byte[] content = this.data.toByteArray();
      this.data = new ByteArrayOutputStream();
      this.data.write(tag);
      // Lengths under 128 take one byte. Longer ones take 0x80|count, then the length big-endian:
      // 300 gives 82 01 2C.
      if (content.length < 0x80) {
         this.data.write(content.length);
      } else {
         int count = 1;
         while (content.length >>> 8 * count != 0) {
            ++count;
         }

         this.data.write(0x80 | count);
         while (count-- > 0) {
            // write keeps only the low 8 bits, so each pass emits one byte of the length.
            this.data.write(content.length >>> 8 * count);
         }
      }

      this.a(content);
   }

   byte[] C() {
      return this.data.toByteArray();
   }
}
