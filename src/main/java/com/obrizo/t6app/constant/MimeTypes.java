package com.obrizo.t6app.constant;

/**
 * File extension to MIME type, for opening downloaded files. FileOpenUtil takes the first row
 * whose extension the path contains, so longer extensions come before their prefixes and the
 * catch-all row comes last.
 */
public class MimeTypes {
    public static final String[][] MIME_TABLE = {
            {".apk", "application/vnd.android.package-archive"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".doc", "application/msword"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".xls", "application/vnd.ms-excel"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pdf", "application/pdf"},
            {".txt", "text/plain"},
            {".html", "text/html"},
            {".htm", "text/html"},
            {".xml", "text/xml"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
            {".bmp", "image/bmp"},
            {".mp3", "audio/x-mpeg"},
            {".wav", "audio/x-wav"},
            {".amr", "audio/amr"},
            {".m4a", "audio/mp4a-latm"},
            {".mp4", "video/mp4"},
            {".3gp", "video/3gpp"},
            {".avi", "video/x-msvideo"},
            {".zip", "application/x-zip-compressed"},
            {".rar", "application/x-rar-compressed"},
            {"", "*/*"}
    };

    private MimeTypes() {
    }
}
