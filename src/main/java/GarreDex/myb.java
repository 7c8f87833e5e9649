package GarreDex;

/**
 * Makes the library's errors from a message format.
 */
final class myb {
   static vce a(String code, String message, Object[] args) {
      // args fill {0}, {1}, ...; the code stays apart from the message.
      return new vce(code, ire.o(message, args));
   }
}
