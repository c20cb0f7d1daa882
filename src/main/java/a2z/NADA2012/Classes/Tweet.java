package a2z.NADA2012.Classes;

// Tweet structure to store tweeter message
public class Tweet {
  /**
   * Plain public fields with no constructor, so both start as null.
   */
  public String author;
  public String content;
}
