package com.solmevio.maps;

/** Compose SelectionAdjustment; only the type is used. */
public interface h {
}
