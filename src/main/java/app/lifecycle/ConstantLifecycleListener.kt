/*
 * Serves as a Glide LifecycleListener whose lifecycle methods do nothing, while each getCodeN
 * method from LifecycleCallbacks returns the constant N in its name. The only method with
 * behaviour is the companion helper that builds a stack frame.
 */
package app.lifecycle

import android.app.Activity
import com.bumptech.glide.manager.LifecycleListener
import lifecycle.LifecycleCallbacks

class ConstantLifecycleListener : LifecycleListener, LifecycleCallbacks {
    companion object {
        /**
         * Copies the file name and line number from the throwable's top frame into a new frame
         * whose class is "_COROUTINE." plus the name and whose method is "_", so "io" gives class
         * "_COROUTINE.io". An empty stack trace makes the index throw.
         */
        @JvmStatic
        fun createCoroutineFrame(throwable: Throwable, coroutineName: String): StackTraceElement {
            val frame = throwable.stackTrace[0]
            return StackTraceElement("_COROUTINE.$coroutineName", "_", frame.fileName, frame.lineNumber)
        }
    }

    /**
     * Each getCode method returns the same number as its name, so getCode12 gives 12.
     */
    override fun getCode12() = 12

    /**
     * Start, stop, resume, destroy and b(activity) have no effect, so this listener can be
     * registered without side effects.
     */
    override fun onStart() {
    }


    override fun getCode21() = 21

    override fun onStop() {
    }


    override fun getCode35() = 35
    override fun getCode23() = 23

    override fun getCode15() = 15

    override fun getCode16() = 16

    override fun getCode8() = 8

    override fun getCode26() = 26

    override fun getCode17() = 17

    override fun getCode20() = 20


    override fun getCode10() = 10

    override fun getCode32() = 32

    override fun getCode36() = 36
    override fun getCode28() = 28

    override fun getCode29() = 29

    override fun getCode33() = 33

    override fun b(activity: Activity) {
    }


    override fun getCode31() = 31

    override fun getCode7() = 7

    override fun getCode6() = 6

    override fun getCode30() = 30

    override fun getCode27() = 27

    override fun getCode25() = 25

    override fun onDestroy() {
    }


    override fun getCode4() = 4

    override fun getCode19() = 19

    override fun getCode18() = 18

    override fun onResume() {
    }


    override fun getCode22() = 22

    override fun getCode24() = 24

    override fun getCode5() = 5

    override fun getCode37() = 37
    override fun getCode34() = 34

    override fun getCode14() = 14

    override fun getCode13() = 13

    override fun getCode9() = 9

    override fun getCode11() = 11


}
