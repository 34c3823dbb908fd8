package com.brivolio.android.dota2vad.hero;

/**
 * A page entry that HeroListFragment2 keeps in its pages list; nothing reads it.
 */
class HeroPlaceholderItem {
}
