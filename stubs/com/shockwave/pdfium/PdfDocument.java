// Stand-in for PdfiumAndroid (com.shockwave.pdfium), not the library: a document's information entries.
package com.shockwave.pdfium;

/**
 * Only the metadata holder is given here; the library's class also carries the native document and
 * its bookmarks.
 */
public class PdfDocument {
    public static class Meta {
        private final String title, author, subject, keywords, creator, producer, creationDate, modDate;

        /**
         * The library's Meta has no public constructor like this one; PdfiumCore fills its fields
         * from the document.
         */
        public Meta(String title, String author, String subject, String keywords, String creator, String producer,
                    String creationDate, String modDate) {
            this.title = title;
            this.author = author;
            this.subject = subject;
            this.keywords = keywords;
            this.creator = creator;
            this.producer = producer;
            this.creationDate = creationDate;
            this.modDate = modDate;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }
}
