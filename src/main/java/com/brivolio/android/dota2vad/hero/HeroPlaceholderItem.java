package com.brivolio.android.dota2vad.hero;

/**
 * A page entry that HeroGridFragment keeps in its pages list; nothing reads it.
 */
class HeroPlaceholderItem {
}
