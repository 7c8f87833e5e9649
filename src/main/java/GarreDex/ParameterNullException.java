/*
 * Rejects a null argument with a message naming the parameter.
 */
package GarreDex;

public class ParameterNullException extends IllegalArgumentException {
   public ParameterNullException(String parameterName) {
      super("Parameter " + parameterName + " cannot be null.");
   }
}
