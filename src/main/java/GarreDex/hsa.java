/*
 * Encodes a packet's body bytes as tag 4 with a BER length, and decodes them back through kd.b,
 * which reads the length first.
 */
package GarreDex;

import java.util.Arrays;

/**
 * The body of a packet: a BER OCTET STRING.
 */
class hsa extends kd {
   byte[] value;

   hsa() {
      this.j = 4;
   }

   @Override
   void a(bg buffer) throws uaa {
      if (this.value == null) {
         throw new uaa("The body holds no bytes to encode.");
      }

      // The element gets its own buffer because e() wraps everything the buffer holds.
      bg element = new bg();
      element.a(this.value);
      element.e(this.j);
      buffer.a(element.C());
   }

   @Override
   protected int a(byte[] data, int offset) {
      this.value = Arrays.copyOfRange(data, offset, this.contentEnd);
      return this.e(data, this.contentEnd);
   }
}
