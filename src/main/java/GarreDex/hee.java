package GarreDex;

/**
 * A sub-context that keeps the failure of the run it was handed to.
 */
class hee {
   /**
    * Stays null while the run succeeds; uce.a sets it instead of throwing.
    */
   Exception failure;

   Exception b() {
      return this.failure;
   }
}
