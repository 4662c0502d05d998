/*
 * Holds the tunable thresholds used to judge driving events, such as hard braking, sharp turns,
 * rapid acceleration, sharp slowdown, overspeed and phone use, together with a car type and a
 * company state. The companion build() fills every threshold with a default set of values, and
 * toString renders most fields as text. All fields are mutable open properties, so callers can
 * change a value after construction and subclasses can override them.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class LocalBasic(

    /** 急刹车减速度 */
    open var brakesDeceleration: Double,
    /** 急刹车获取速度 */
    open var brakesMaxSpeed: Double,
    /** 急刹车最小速度 */
    open var brakesMinSpeed: Double,
    /** 急刹车设定时长 */
    open var brakesMinute: Int,
    /** 停止时长 */
    open var quickMinute: Int,
    /** 急转弯相邻角度 */
    open var quickTurnAngle: Double,
    /** 急转弯角度比列 */
    open var quickTurnAngleG: Double,
    /** 急转弯米法范围 */
    open var quickTurnMaxAngleG: Double,
    /** 急转弯最小距离 */
    open var quickTurnSpeed: Double,
    /** 超速上限 */
    open var openMaxSpeed: Double,
    /** 急加速相邻角度 */
    open var speedAngle: Double,
    /** 急加速速度 */
    open var speedMaxSpeed: Double,
    /** 急加速时长 */
    open var speedMinute: Int,
    /** 急加速加速度 */
    open var speedSpeed: Double,
    /** 加速度设定阈值 */
    open var accelerateMax: Double,
    open var accelerate: Double,
    /** 加速度比列 */
    open var accelerateMaxRae: Double,
    /** 急减速上限 */
    open var sharpSlowdown: Double,
    /** 急减速设定时间 */
    open var sharpSlowdownNext: Double,
    /** 急减速最大比例 */
    open var sharpSlowdownMax: Double,
    /** 紧急刹车 */
    open var emergencyBraking: Double,
    /** 低于这个速度不报警 */
    open var miniimunLimit: Double,

    /** 手机操作设置 */
    open var phoneLimit: Double,
    /** 不分心驾驶 */
    open var distractedInterval: Double,
    /** 不分心时间 */
    open var endTheySpeed: Double,
    open var planeRailwayRate: Double,
    open var overspeedLimit: Double,

    open var carTypeId: String,
    open var carTypeName: String? = null,
    open var companyState:Int=1,
    open var id: String = "b49c46cfce8cec7d63d67333fbd50be2"
) : Parcelable {
    companion object {
        /**
         * Passes 28 positional arguments in constructor order. Inserting or moving a Double
         * parameter would silently shift every later value; for example, the untagged 0.300 after
         * 15.0 lands in accelerate. The Int slots catch some mistakes: 5 and 20 must meet
         * brakesMinute and quickMinute. carTypeName stays null, companyState stays 1, and id keeps
         * its default.
         */
        fun build(): LocalBasic {
            return LocalBasic(
                8.0,//急刹车减速度
                (40).toDouble(),//急刹车获取速度
                19.9,//急刹车最小速度
                5,//急刹车设定时长
                20,//停止时长
                30.0,//急转弯相邻角度
                0.300,//急转弯角度比列
                1.0,//急转弯米法范围
                28.0,//急转弯最小距离
                18.0,//超速上限
                30.0,//急加速相邻角度
                20.0,//急加速速度
                5,//急加速时长
                8.0,//急加速加速度
                15.0,//加速度设定阈值
                0.300,
                0.700,//加速度比列
                0.300, //急减速上限
                0.600,//急减速设定时间
                0.850,//急减速最大比例
                12.0,//紧急刹车
                10.0,//最低不告警速度

                30.0,//手机操作
                30.0,//不分心驾驶
                11.0,//不分心时间
                150.0,
                160.0,
                "1"
            )
        }
    }

    /**
     * The class is not a data class, so without this override toString would print only the class
     * name and an identity hash rather than the field values.
     */
    override fun toString(): String {
        return "LocalBasic(brakesDeceleration=$brakesDeceleration, brakesMaxSpeed=$brakesMaxSpeed, brakesMinSpeed=$brakesMinSpeed, brakesMinute=$brakesMinute, quickMinute=$quickMinute, quickTurnAngle=$quickTurnAngle, quickTurnAngleG=$quickTurnAngleG, quickTurnMaxAngleG=$quickTurnMaxAngleG, quickTurnSpeed=$quickTurnSpeed, openMaxSpeed=$openMaxSpeed, speedAngle=$speedAngle, speedMaxSpeed=$speedMaxSpeed, speedMinute=$speedMinute, speedSpeed=$speedSpeed, accelerateMax=$accelerateMax, accelerate=$accelerate, accelerateMaxRae=$accelerateMaxRae, sharpSlowdown=$sharpSlowdown, sharpSlowdownMax=$sharpSlowdownMax, miniimunLimit=$miniimunLimit, phoneLimit=$phoneLimit, distractedInterval=$distractedInterval, endTheySpeed=$endTheySpeed, planeRailwayRate=$planeRailwayRate, overspeedLimit=$overspeedLimit, carTypeId='$carTypeId', carTypeName=$carTypeName, companyState=$companyState, id='$id')"
    }
}
