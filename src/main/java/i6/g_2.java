package i6;

/** The parent given with an i6.m_2; only the type is used. */
public class g_2 {
}
