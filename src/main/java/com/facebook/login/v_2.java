package com.facebook.login;

/** An interface whose methods the shrinker removed; only the type is left. */
public interface v_2 {
}
