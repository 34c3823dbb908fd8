/*
 * An empty marker interface that declares no methods or constants.
 */
package com.brivolio.android.dota2vad.hero;

public interface HeroListMarker {}
