/*
 * Queues dialog fragments by priority and shows them one at a time. enqueue adds a task unless a
 * waiting task has the same tag, then calls processQueue. While no dialog is showing, processQueue
 * polls the task with the lowest priority number. Showing a dialog sets isProcessing and installs
 * a dismiss callback that clears the flag and runs processQueue again. The queue therefore moves
 * on only when the shown dialog's dismissCallback fires.
 */
package com.daltador.report.utils

import androidx.fragment.app.FragmentManager
import com.daltador.report.common.base.BaseDialogFragment
import java.util.Comparator
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * DialogManager 单例类，用于管理对话框的显示逻辑。
 * 对话框按优先级排队，每次只显示一个，关闭后再显示下一个。
 */
class DialogManager private constructor() {

    // 使用优先级队列来存储待显示的对话框
    private val taskQueue = PriorityQueue<DialogTask>(PriorityComparator())
    /**
     * Stays true from the moment a dialog is shown until its dismiss callback runs; if that
     * callback never fires, the queue stalls.
     */
    private val isProcessing = AtomicBoolean(false) // 用于确保每次只有一个对话框在处理中

    // 伴生对象
    companion object {
        @get:JvmName("instance") val instance by lazy { DialogManager() }

        // 获取单例实例
        fun getInstance(): DialogManager {
            return instance
        }
    }

    // 内部类，用于包装对话框及其优先级
    private data class DialogTask(
        val dialogFragment: BaseDialogFragment<*>, // 对话框实例
        val priority: Int, // 优先级
        val fragmentManager: FragmentManager,
        val tag: String
    )

    // 优先级比较器，按优先级数值升序排列
    private class PriorityComparator : Comparator<DialogTask> {
        override fun compare(o1: DialogTask?, o2: DialogTask?): Int {
            // Lower numbers come first: with priorities 1 and 5 waiting, the task with 1 is polled
            // first.
            return compareValues(o1?.priority, o2?.priority)
        }
    }

    // 将对话框任务入队
    @Synchronized
    fun enqueue(fragment: BaseDialogFragment<*>, priority: Int, fragmentManager: FragmentManager, tag: String) {
        // 如果队列中已经存在 tag 相同的对话框，则不再添加
        if (taskQueue.any { it.tag == tag }) {
            // Only waiting tasks are checked here; a tag already on screen is caught later in
            // processQueue.
            return
        }
        val dialogTask = DialogTask(fragment,priority,fragmentManager,tag)
        taskQueue.offer(dialogTask)
        processQueue()
    }

    // 处理队列中的下一个对话框任务
    @Synchronized
    private fun processQueue() {
        // 如果当前正在处理任务，或者队列为空，则直接返回
        if (isProcessing.get() || taskQueue.isEmpty()) {
            return
        }

        // 取出队列中优先级最高的任务
        val nextTask = taskQueue.poll()

        nextTask?.let { task ->
            // 如果该 tag 的 Fragment 尚未添加，则显示对话框,反之继续取出下一条
            if (task.fragmentManager.findFragmentByTag(task.tag) == null) {
                isProcessing.set(true) // 标记为正在处理任务
                // 显示对话框
                task.dialogFragment.showSafely(task.fragmentManager, task.tag)

                // 设置对话框的 dismiss 回调，继续处理队列任务
                val attach = (task.dialogFragment as? BaseDialogFragment<*> ?: throw IllegalArgumentException("DialogFragment must extend BaseDialogFragment"))
                attach.dismissCallback = {
                    synchronized(this) {
                        isProcessing.set(false) // 标记为处理结束
                        processQueue() // 继续处理队列中的下一个任务
                    }
                }
            } else {
                // A fragment with this tag is already added, so this task is dropped and the next
                // one is tried.
                processQueue()
            }
        }
    }
}
