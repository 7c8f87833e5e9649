package GarreDex;

/**
 * A server or connection failure that wraps the exception it came from.
 */
class mqe extends qqe {
   mqe(Exception e) {
      // The code is the wrapped exception's class name, such as ConnectException.
      super(ire.d(e), ire.a(e));
      this.initCause(e);
   }
}
