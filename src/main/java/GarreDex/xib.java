package GarreDex;

/**
 * The kinds of rules that statements are checked against.
 */
enum xib {
   /**
    * Passed to lrc as the rule's kind.
    */
   UniqueAlias
}
