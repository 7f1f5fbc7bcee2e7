package updates;

/** An update handed to an UpdateListener. */
public class Update {
}
