/*
 * Player lifecycle states, from idle through preparing to prepared.
 */
package com.brivolio.android.dota2vad;

/**
 * @Description: 播放器状态
 */
enum PlayerState {
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
}
