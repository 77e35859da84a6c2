/*
 * Converts a list of praised-comment records to and from a small XML document: a comments root
 * holding one comment element per record, each with uid, article_id and comment_id children.
 * savePraise writes with the platform serializer into a string, and getPraisedComments pull-parses
 * such a string back. The parser builds a record at each comment start tag, fills it from the
 * child tags and adds it to the list at the comment end tag.
 */
package com.car.plugin.util;

import android.util.Xml;

import com.car.plugin.data.bean.PraisedComment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {

    public static String savePraise(List<PraisedComment> praisedComments) throws IOException {
        XmlSerializer xs = Xml.newSerializer();
        StringWriter stringWriter = new StringWriter();
        // Any exception here, including one from a null list, is printed and swallowed, so the
        // caller gets whatever text was written up to that point.
        try {
            xs.setOutput(stringWriter);
            xs.startDocument("UTF-8", true);
            xs.startTag(null, "comments");
            for (PraisedComment praisedComment : praisedComments) {
                xs.startTag(null, "comment");

                xs.startTag(null, "uid");
                xs.text(praisedComment.getUid());
                xs.endTag(null, "uid");

                xs.startTag(null, "article_id");
                xs.text(praisedComment.getArticle_id());
                xs.endTag(null, "article_id");

                xs.startTag(null, "comment_id");
                xs.text(praisedComment.getComment_id());
                xs.endTag(null, "comment_id");

                xs.endTag(null, "comment");
            }
            xs.endTag(null, "comments");

            xs.endDocument();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringWriter.toString();
    }

    public static List<PraisedComment> getPraisedComments(String xml) throws IOException {
        // Stays null unless a comments start tag is seen, so empty input or input without that
        // root returns null.
        List<PraisedComment> praisedComments=null;
        XmlPullParser xp = Xml.newPullParser();
        try {
            PraisedComment praisedComment=null;
            // getBytes uses the platform default charset while the parser is told UTF-8; on
            // Android the default charset is UTF-8, so the two agree there.
            ByteArrayInputStream inputStream=new ByteArrayInputStream(xml.getBytes());
            xp.setInput(inputStream, "UTF-8");// 设置输入流 并指明编码方式
            int type = xp.getEventType();
            while (type!=XmlPullParser.END_DOCUMENT){
                switch (type){
                    case XmlPullParser.START_TAG:
                        // Tags are matched by name alone, at any depth; a uid, article_id or
                        // comment_id before any comment start tag calls a setter on null, and the
                        // catch below then ends parsing.
                        if(xp.getName().equals("comments")){
                            praisedComments=new ArrayList<>();
                        }else if(xp.getName().equals("comment")){
                            praisedComment=new PraisedComment();
                        }else if (xp.getName().equals("uid")){
                            // nextText leaves the parser on the matching end tag, so the next() at
                            // the loop's end moves past that child element.
                            String uid=xp.nextText();
                            praisedComment.setUid(uid);
                        }else if (xp.getName().equals("article_id")){
                            String article_id=xp.nextText();
                            praisedComment.setArticle_id(article_id);
                        }else if (xp.getName().equals("comment_id")){
                            String comment_id=xp.nextText();
                            praisedComment.setComment_id(comment_id);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if(xp.getName().equals("comment")){
                            // Without a preceding comments root the list is null and this throws;
                            // the catch stops parsing and returns what was collected.
                            praisedComments.add(praisedComment);
                        }
                        break;
                }
                type = xp.next();// 刷新 便于读到下一个
            }
        } catch (Exception e) {
            // Parse errors are printed and swallowed, so malformed XML returns the records
            // gathered before the error, or null.
            e.printStackTrace();
        }
        return praisedComments;
    }

}
