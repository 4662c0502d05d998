package compress

import top.zibin.luban.OnRenameListener

/**
 * Names Luban's output file from the source path (rename(path)).
 */
interface RenameListener : OnRenameListener
