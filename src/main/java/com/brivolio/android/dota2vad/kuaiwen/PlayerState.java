/*
 * Player states; PlayerLoopHandler moves idle to preparing on each load.
 */
package com.brivolio.android.dota2vad.kuaiwen;

enum PlayerState {
	PLAYER_IDLE,
	PLAYER_PREPARING,
	PLAYER_PREPARED;
}
