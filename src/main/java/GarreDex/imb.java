package GarreDex;

/**
 * An input row of a RowProcessor.
 */
class imb extends ValueHolder {
   /**
    * Adds nothing to ValueHolder; it only names the input side.
    */
   imb(Object[] values) {
      super(values);
   }
}
