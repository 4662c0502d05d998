package cn.hutool.core.map

import android.content.Context
import android.net.Uri
import com.daltador.report.newui.activities.PictureFilterHandler
import com.daltador.report.pay.CompressCallbackAdapter
import com.daltador.report.pay.CompressNameFactory
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban

/**
 * PictureSelector's compress engine: picked images go through Luban, named "CMP_…" and filtered by
 * PictureFilterHandler. Each source is answered once, with the compressed path or null.
 */
class c : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        Luban.with(context).load(source)
            .setRenameListener(CompressNameFactory.COMPRESS_NAMER)
            .filter(PictureFilterHandler.FIRST_INSTANCE)
            .setCompressListener(CompressCallbackAdapter(call))
            .launch()
    }

    companion object {
        @JvmField
        val b = c()
    }
}
