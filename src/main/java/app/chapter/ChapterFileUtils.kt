/*
 * Caches a downloaded chapter: cacheChapter writes the stream to a zip in the book folder from
 * getBookDir, extractChapter unpacks the matching entry into the txt file from getChapterTxtFile,
 * then the zip is deleted and the chapter's version is saved. On any exception the zip is deleted
 * and the error rethrown.
 */
package app.chapter

import app.common2.AppUtils2
import app.settings.AppConfig
import app.settings.MmkvSettings
import com.blankj.utilcode.util.FileIOUtils
import com.ellevan.destiny.databean.NovelUpdateDetail
import java.io.File
import java.io.InputStream
import net.lingala.zip4j.ZipFile

object ChapterFileUtils {
    fun cacheChapter(novelUpdateDetail: NovelUpdateDetail, inputStream: InputStream) {
        // For book 12, chapter 3 this is 3.zip inside folder "12" of the cache dir, which is
        // created here if missing.
        val zipChapterCache =
            File(getBookDir(novelUpdateDetail.book_id, true), novelUpdateDetail.chapter_index.toString() + ".zip")
        try {
            novelUpdateDetail.parseUrl();
            FileIOUtils.writeFileFromIS(zipChapterCache, inputStream);
            val txtFile = getChapterTxtFile(novelUpdateDetail.book_id, novelUpdateDetail.chapter_index);
            // A null fileName throws here, so the catch block removes the zip.
            extractChapter(zipChapterCache.absolutePath, novelUpdateDetail.fileName!!, txtFile);
            zipChapterCache.delete();
            // The version is saved only after writing and extraction returned without throwing.
            MmkvSettings.setBookVersion(
                novelUpdateDetail.book_id,
                novelUpdateDetail.chapter_index,
                novelUpdateDetail.version
            );
        } catch (e: Exception) {
            // 不留下不完整的 zip, 失败交给调用者
            zipChapterCache.delete()
            throw e
        }
    }

    /**
     * 从zip文件中提取txt文件
     */
    fun extractChapter(zipFullName: String, chapterFileName: String, outFile: File) {
        // the last entry whose name contains "chapter" is the one extracted
        var entryName: String? = null
        val parser = ZipFile(File(zipFullName), null);
        val list = parser.fileHeaders;
        for (e in list) {
            val name = e.fileName;
            // The match is case-sensitive and a plain substring test.
            if (name.contains("chapter")) {
                entryName = name;
            }
        }

        // With no matching entry, nothing is extracted and outFile is left as it was.
        if (entryName == null) {
            return;
        }
        // The password is built from the chapter's file name, not from the zip path.
        val zipPassword = AppUtils2.buildZipPassword(chapterFileName);
        AppUtils2.extractZipFile(
            zipFullName,
            zipPassword,
            entryName,
            outFile.parent,
            outFile.name
        );
    }

    @JvmStatic
    fun getBookDir(bookId: Int, isCreate: Boolean): File {
        // The id is appended as text, so the folder for id 12 sits under the cache dir only if
        // txtBookCacheDir ends in a separator.
        val path = AppConfig.txtBookCacheDir + bookId + File.separator;
        val folder = File(path);
        if (isCreate && !folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    @JvmStatic
    fun getChapterTxtFile(bookId: Int, chapterIndex: Int): File {
        // The folder is not created here, so writers must create it first, as cacheChapter does.
        val folder =
            File(getBookDir(bookId, false), chapterIndex.toString() + ".txt");
        return folder;
    }
}
