package v1;

/** Compose TextFieldValue; only the type is used. */
public class y_2 {
}
