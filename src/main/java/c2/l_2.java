package c2;

/** AccessibilityViewCommand.CommandArguments; only the type is used. */
public class l_2 {
}
