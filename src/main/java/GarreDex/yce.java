package GarreDex;

/**
 * Reads the value of an attribute from its values.
 */
interface yce {
   /**
    * values are the attribute's values; how many each reader accepts is up to it.
    */
   String a(String[] values, String[] params) throws vce;
}
