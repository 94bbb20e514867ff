/*
 * Loads the level_up clip into a single-stream SoundPool; init must run before playSound, which
 * plays it once at full volume.
 */
package org.fc.yunpay.user.utils

import android.media.SoundPool
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication

object SoundUtils {
    var soundPool:SoundPool?=null
    var soundId:Int?=null

   fun init(){
        soundPool= SoundPool(1,4,0)    //第一个参数表示同时播放的音频的数量，第二个指的是指音频流类型，第三个是对音频质量的设置。
        soundId= soundPool!!.load(MyApplication.mContext,R.raw.level_up,1)
    }

    fun playSound(){
        soundPool!!.play(soundId!!,1f,1f,0,0,1f)/*soundPool.play(id,音量，音量，优先级，循环播放（-1为循环播放，0为不循环播放），播放速率从0.5-2.0，1为正常速率)*/
    }
}
