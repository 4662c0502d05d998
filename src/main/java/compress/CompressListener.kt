package compress

import top.zibin.luban.OnNewCompressListener

/**
 * Luban's per-file compress callback (onStart, onSuccess(source, file), onError(source, error)).
 */
interface CompressListener : OnNewCompressListener
