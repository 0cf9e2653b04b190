/*
 * Keeps members, notes, words, messages, mentor links and uploads in memory and answers the app's
 * endpoint calls from them as JSON text. call reads the common fields and answers the calls that
 * need no login at once. It routes the rest through auth, which matches the nickname and token
 * against a member and otherwise gives Result -10. Handlers build ordered maps through reply, list
 * and row, which json turns into text. call, image and page are synchronized on the instance, so
 * they share this state under one lock. A GroupCode must first be issued by information type 9
 * before uploadNoteList or writeBoard can store a new note under it.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server-side logic: the PHP endpoints behind
 * com.zalvono.on100.Interface.IAppDAOManager and the data they keep. Members, tokens, notes,
 * words, messages, mentor links and uploaded images live in memory; every reply is computed from
 * them (notices come from notices.json). Keys and Result codes are the ones the app's parsers read.
 */
final class StubApi {
    static final int NOTE_PAGE = 10, NOTICE_PAGE = 3, RANK_TOP = 10;
    static final long TOKEN_DAY = 24L * 60 * 60 * 1000;
    static final String TERMS = "On100 이용약관\n\n"
            + "제1조 (목적) 이 약관은 On100 단어학습 서비스의 이용 조건을 정합니다.\n"
            + "제2조 (회원) 회원은 이메일, 비밀번호, 닉네임으로 가입하며 닉네임은 다른 회원에게 공개됩니다.\n"
            + "제3조 (학습장) 회원이 공개한 학습장은 다른 회원이 내려받아 학습할 수 있습니다.\n"
            + "제4조 (탈퇴) 회원은 언제든지 메뉴에서 계정을 삭제할 수 있습니다.";

    static final class Member { String nick, email, pwHash, token = "", clientToken = "", joined; long tokenTime; int study, test; }
    static final class Word { int seq; String word, pron, meaning, nick; }
    static final class Note {
        int code, type, isPublic = 1; String name, nick, content = "", udt;
        List<Word> words = new ArrayList<>(); Set<String> downloaders = new HashSet<>();
    }
    static final class Msg { int seq, type, seen, accept; String sender, receiver, text, udt; }
    static final class Link { String mentor, mentee, udt; }
    static final class Upload { String owner; byte[] data; }

    private final Map<String, Member> members = new LinkedHashMap<>();   // by nickname
    private final Map<Integer, Note> notes = new LinkedHashMap<>();      // by GroupCode
    private final Map<Integer, String> issued = new HashMap<>();         // GroupCode -> member it was issued to
    private final List<Msg> messages = new ArrayList<>();
    private final List<Link> links = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();         // path under /image/
    private final List<JSONObject> notices;
    private int nextCode = 1, nextSeq = 1, nextWord = 1;

    StubApi(List<JSONObject> notices) { this.notices = notices; }

    // ---------------------------------------------------------------- dispatch

    /** The JSON reply for endpoint name (e.g. "getNoteList"), or null if there is no such endpoint. */
    synchronized String call(String name, Map<String, String> f, Map<String, byte[]> files) {
        int type = num(f.get("_TYPE"));
        String kw = str(f.get("_Keyword"));
        int gc = num(f.get("_GroupCode"));
        switch (name) {
            case "getUserLogin": return json(login(type, f));
            case "getMainPage": {
                Map<String, Object> r = reply(1, "");
                r.put("EngUserRank", ranks(type >= 1 && type <= 4 ? type : 1));
                r.put("EngNotice", notices("", 0));
                return json(r);
            }
            case "getUserRank": return json(list("EngUserRank", ranks(type)));
            case "getEngNotice": return json(list("EngNotice", notices(kw, num(f.get("_Page")))));
            case "getNoteList": if (type != 4) return json(list("EngNoteList", noteList(type, kw, null, num(f.get("_Page")))));
                break;
            case "getInformation": if (type == 2) return json(reply(1, TERMS));
                break;
            case "getDictionaryList": case "modifyNoteList": case "executeQuery": case "setMessage":
            case "deleteFile": case "writeBoard": case "uploadImage": case "uploadNoteList":
                break;
            default: return null;
        }
        Member me = auth(f);
        if (me == null) return json(reply(-10, "로그온 상태가 아닙니다."));
        Map<String, Object> r;
        switch (name) {
            case "getNoteList": r = list("EngNoteList", noteList(4, kw, me, num(f.get("_Page")))); break;
            case "getInformation": r = information(me, type, gc); break;
            case "getDictionaryList": r = dictionary(me, gc); break;
            case "modifyNoteList": r = modifyNote(me, type, gc, kw); break;
            case "executeQuery": r = executeQuery(me, type, kw); break;
            case "setMessage": r = setMessage(me, type, kw, str(f.get("_Message"))); break;
            case "deleteFile": r = deleteFile(me, str(f.get("_FileName"))); break;
            case "writeBoard": r = writeBoard(me, type, gc, str(f.get("_GroupName")), str(f.get("_Content")), num(f.get("_GroupType"))); break;
            case "uploadImage": r = uploadImage(me, str(f.get("_FILENAME")), f.get("_TYPE"), files.get("uploaded_file")); break;
            default: r = uploadNoteList(me, type, gc, str(f.get("_GroupName")), str(f.get("_Content")), f.get("_Words"));
        }
        return json(r);
    }

    // ---------------------------------------------------------------- members

    private Map<String, Object> login(int type, Map<String, String> f) {
        String nick = str(f.get("_NickName")).trim(), email = str(f.get("_Email")).trim(), pw = str(f.get("_Password")).trim();
        if (type == 0) {
            Member m = byEmail(email);
            if (m == null) return reply(-3, "등록되지 않은 이메일입니다.");
            if (!m.pwHash.equals(hash(m.email, pw))) return reply(-2, "비밀번호가 일치하지 않습니다.");
            newToken(m);
            m.clientToken = UUID.randomUUID().toString();
            Map<String, Object> r = reply(1, "로그인 되었습니다.");
            r.put("NickName", m.nick); r.put("Token", m.token); r.put("ClientToken", m.clientToken);
            r.put("StudyCount", m.study); r.put("TestCount", m.test); r.put("Email", m.email);
            return r;
        } else if (type == 1) {
            if (nick.isEmpty() || nick.equals("NULL") || email.isEmpty() || pw.isEmpty()) return reply(-1, "가입 정보가 올바르지 않습니다.");
            Member same = members.get(nick), byMail = byEmail(email);
            if (same != null && same == byMail) return reply(-4, "이미 가입된 계정입니다.");
            if (same != null) return reply(-5, "이미 사용중인 닉네임입니다.");
            if (byMail != null) return reply(-6, "이미 사용중인 이메일입니다.");
            Member m = new Member();
            m.nick = nick; m.email = email; m.pwHash = hash(email, pw); m.joined = now();
            members.put(nick, m);
            Map<String, Object> r = reply(2, "가입되었습니다.");
            r.put("NickName", m.nick); r.put("Email", m.email);
            return r;
        } else if (type == 3) {
            Member m = members.get(nick);
            if (m == null) return reply(-7, "등록되지 않은 닉네임입니다.");
            if (m.token.isEmpty() || !m.token.equals(str(f.get("_Token")))) return reply(-8, "토큰이 일치하지 않습니다.");
            // A token older than a day is renewed (Result 4); otherwise it is kept (Result 3).
            boolean renew = System.currentTimeMillis() - m.tokenTime > TOKEN_DAY;
            if (renew) newToken(m);
            Map<String, Object> r = reply(renew ? 4 : 3, "자동 로그인 되었습니다.");
            r.put("Token", m.token); r.put("NickName", m.nick); r.put("StudyCount", m.study); r.put("TestCount", m.test);
            return r;
        }
        return reply(-1, "알 수 없는 요청입니다.");
    }

    private Member auth(Map<String, String> f) {
        String nick = f.containsKey("_NickName") ? f.get("_NickName") : f.get("_NICKNAME");
        String token = f.containsKey("_Token") ? f.get("_Token") : f.get("_TOKEN");
        Member m = members.get(str(nick).trim());
        return m != null && !m.token.isEmpty() && m.token.equals(str(token).trim()) ? m : null;
    }

    private Member byEmail(String email) {
        for (Member m : members.values()) if (m.email.equalsIgnoreCase(email)) return m;
        return null;
    }

    private void newToken(Member m) {
        m.token = UUID.randomUUID().toString();
        m.tokenTime = System.currentTimeMillis();
    }

    // Scores: DOWN = other members who downloaded my notes, MAKE = notes I made, STUDY / TEST = counts I reported.
    private int score(Member m, int type) {
        int n = 0;
        if (type == 3) return m.study;
        if (type == 4) return m.test;
        for (Note note : notes.values()) if (note.nick.equals(m.nick)) n += type == 1 ? note.downloaders.size() : 1;
        return n;
    }

    private List<Object> ranks(int type) {
        List<Member> l = new ArrayList<>(members.values());
        l.sort((a, b) -> score(b, type) - score(a, type));
        List<Object> out = new ArrayList<>();
        int rank = 0, prev = -1;
        for (int i = 0; i < l.size() && i < RANK_TOP && type >= 1 && type <= 4; i++) {
            int s = score(l.get(i), type);
            if (s != prev) rank = i + 1;
            prev = s;
            out.add(row("Rank", rank, "NickName", l.get(i).nick, "StudyScore", s));
        }
        return out;
    }

    private List<Object> scoreRows(Member m, String nameKey, String valueKey, String... names) {
        List<Object> out = new ArrayList<>();
        for (int t = 1; t <= 4; t++) out.add(row(nameKey, names[t - 1], valueKey, score(m, t)));
        return out;
    }

    // ---------------------------------------------------------------- notices, notes, words

    private List<Object> notices(String kw, int page) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : notices)
            if (kw.trim().isEmpty() || n.optString("Title").contains(kw.trim()) || n.optString("Content").contains(kw.trim())) l.add(n);
        l.sort((a, b) -> num(b.opt("IDX")) - num(a.opt("IDX")));
        return new ArrayList<>(slice(l, page, NOTICE_PAGE));
    }

    private List<Object> noteList(int type, String kw, Member me, int page) {
        List<Note> l = new ArrayList<>();
        for (Note n : notes.values()) {
            boolean ok = type == 4 ? n.nick.equals(me.nick)
                    : n.isPublic == 1 && (type == 1 || type == 2 && n.nick.contains(kw.trim()) || type == 3 && n.name.contains(kw.trim()));
            if (ok) l.add(n);
        }
        l.sort((a, b) -> a.udt.equals(b.udt) ? b.code - a.code : b.udt.compareTo(a.udt));
        List<Object> out = new ArrayList<>();
        for (Note n : slice(l, page, NOTE_PAGE))
            out.add(row("GroupCode", n.code, "GroupName", n.name, "GroupCount", n.words.size(), "TYPE", n.type,
                    "IsPublic", n.isPublic, "NickName", n.nick, "UDTDATE", n.udt));
        return out;
    }

    private Map<String, Object> information(Member me, int type, int gc) {
        if (type == 3) {
            Map<String, Object> r = reply(1, "");
            r.put("UserCount", scoreRows(me, "CountName", "StudyScore", "DownCount", "MakeCount", "StudyCount", "TestCount"));
            return r;
        } else if (type == 9) {
            int code = nextCode++;
            issued.put(code, me.nick);
            return reply(1, code);
        } else if (type == 1) {
            Note n = notes.get(gc);
            if (n == null || n.isPublic != 1 && !n.nick.equals(me.nick)) return reply(0, "데이타가 없습니다.");
            me.clientToken = UUID.randomUUID().toString();
            Map<String, Object> r = reply(1, "");
            r.put("token", me.clientToken);
            return r;
        }
        return reply(-1, "알 수 없는 요청입니다.");
    }

    private Map<String, Object> dictionary(Member me, int gc) {
        Note n = notes.get(gc);
        if (n == null || n.isPublic != 1 && !n.nick.equals(me.nick)) return reply(0, "데이타가 없습니다.");
        if (!n.nick.equals(me.nick)) n.downloaders.add(me.nick);
        Map<String, Object> r = reply(1, "");
        List<Object> head = new ArrayList<>(), words = new ArrayList<>();
        head.add(row("GroupCode", n.code, "GroupName", n.name, "GroupCount", n.words.size(), "NickName", n.nick,
                "Type", n.type, "IsPublic", n.isPublic, "UDTDATE", n.udt));
        for (Word w : n.words)
            words.add(row("IsPublic", n.isPublic, "NickName", w.nick, "SEQNO", w.seq, "Word", w.word, "PronSymbol", w.pron, "Meaning", w.meaning));
        r.put("EngNoteList", head);
        r.put("EngDictionary", words);
        return r;
    }

    private Map<String, Object> modifyNote(Member me, int type, int gc, String kw) {
        if (type == 3 || type == 4) {
            if (type == 3) me.study += Math.max(gc, 0); else me.test += Math.max(gc, 0);
            return reply(1, type == 3 ? me.study : me.test);
        }
        Note n = notes.get(gc);
        if (n == null) return reply(0, "데이타가 없습니다.");
        if (!n.nick.equals(me.nick)) return reply(-9, "학습장 작성자가 아닙니다.");
        if (type == 1) {
            notes.remove(gc);
            Map<String, Object> r = reply(1, "삭제되었습니다.");
            r.put("Res1", 1); r.put("Res2", n.words.size());
            return r;
        } else if (type == 2) {
            n.isPublic = kw.trim().equals("1") ? 1 : 0;
            return reply(1, n.isPublic);
        }
        return reply(-1, "알 수 없는 요청입니다.");
    }

    /** A made note (MakeActivity) with its words, shared as a public note of its maker. */
    private Map<String, Object> uploadNoteList(Member me, int type, int gc, String name, String content, String wordsJson) {
        if (type != 1 || name.trim().isEmpty()) return reply(-1, "알 수 없는 요청입니다.");
        if (!mine(me, gc)) return reply(-9, "발급받지 않은 GroupCode입니다.");
        List<Word> words = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(str(wordsJson).trim().isEmpty() ? "[]" : wordsJson);
            for (int i = 0; i < a.length(); i++) {
                JSONObject m = a.getJSONObject(i);
                Word w = new Word();
                w.word = m.optString("Word").trim(); w.pron = m.optString("PronSymbol").trim(); w.meaning = m.optString("Meaning").trim();
                w.nick = me.nick; w.seq = nextWord++;
                if (!w.word.isEmpty()) words.add(w);
            }
        } catch (Exception e) {
            return reply(-1, "단어 목록이 올바르지 않습니다.");
        }
        Note n = putNote(me, gc, name, content, 1);
        n.words = words;
        return reply(1, words.size());
    }

    private Map<String, Object> writeBoard(Member me, int type, int gc, String name, String content, int groupType) {
        Note n = notes.get(gc);
        if (type == 1) {
            if (!mine(me, gc)) return reply(-9, "발급받지 않은 GroupCode입니다.");
            if (name.trim().isEmpty()) return reply(-1, "제목이 없습니다.");
            putNote(me, gc, name, content, groupType);
            return reply(1, gc);
        } else if (type == 2) {
            if (n != null && !n.nick.equals(me.nick)) return reply(-9, "학습장 작성자가 아닙니다.");
            if (me.nick.equals(issued.get(gc))) issued.remove(gc);
            return reply(1, notes.remove(gc) == null ? 0 : 1);
        }
        return reply(-1, "알 수 없는 요청입니다.");
    }

    private boolean mine(Member me, int gc) {
        Note n = notes.get(gc);
        return n != null ? n.nick.equals(me.nick) : me.nick.equals(issued.get(gc));
    }

    private Note putNote(Member me, int gc, String name, String content, int type) {
        Note n = notes.get(gc);
        if (n == null) {
            n = new Note();
            n.code = gc; n.nick = me.nick;
            notes.put(gc, n);
        }
        n.name = name.trim(); n.content = content; n.type = type; n.udt = now();
        return n;
    }

    // ---------------------------------------------------------------- members, mentors, messages

    private Map<String, Object> executeQuery(Member me, int type, String kw) {
        List<Object> users = new ArrayList<>();
        if (type == 4 || type == 7) {
            for (Link l : links)
                if ((type == 4 ? l.mentee : l.mentor).equals(me.nick)) users.add(row("NickName", type == 4 ? l.mentor : l.mentee, "UdtDate", l.udt));
            return list("User", users);
        } else if (type == 5) {
            for (Member m : members.values())
                if (m != me && m.nick.toLowerCase().contains(kw.trim().toLowerCase())) users.add(row("NickName", m.nick, "UdtDate", m.joined));
            return list("User", users);
        } else if (type == 6) {
            members.remove(me.nick);
            links.removeIf(l -> l.mentor.equals(me.nick) || l.mentee.equals(me.nick));
            notes.values().removeIf(n -> n.nick.equals(me.nick));
            return reply(1, me.nick);
        } else if (type == 8) {
            Member m = members.get(kw.trim());
            if (m == null) return reply(-7, "등록되지 않은 닉네임입니다.");
            if (link(me.nick, m.nick) == null) return reply(-9, "나의 멘티가 아닙니다.");
            Map<String, Object> r = reply(1, "");
            r.put("Score", scoreRows(m, "iTYPE", "STUDYSCORE", "DOWN", "MAKE", "STUDY", "TEST"));
            return r;
        }
        return reply(-1, "알 수 없는 요청입니다.");
    }

    private Map<String, Object> setMessage(Member me, int type, String kw, String text) {
        Member to = members.get(kw.trim());
        switch (type) {
            case 6:   // ask kw to be my mentor
                if (to == null) return reply(-7, "등록되지 않은 닉네임입니다.");
                if (to == me) return reply(-1, "자신에게 멘토 요청을 할 수 없습니다.");
                return reply(1, send(me, to, 2, me.nick + "님이 멘토 요청을 하였습니다.").seq);
            case 7:   // release my mentor kw
            case 16:  // release my mentee kw
                links.remove(type == 7 ? link(kw.trim(), me.nick) : link(me.nick, kw.trim()));
                return reply(1, kw.trim());
            case 8:
            case 9: {
                List<Object> out = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Msg m = messages.get(i);
                    if (m.receiver.equals(me.nick) && (type == 9 || m.seen == 0))
                        out.add(row("SeqNo", m.seq, "Sender", m.sender, "Message", m.text, "Type", m.type, "seen", m.seen, "accept", m.accept, "UdtDate", m.udt));
                }
                return list("Message", out);
            }
            case 11: {
                int n = 0;
                for (Msg m : messages) if (m.receiver.equals(me.nick) && m.seen == 0) n++;
                return reply(1, n);
            }
            case 12:
            case 13: {
                Msg m = message(me, num(kw));
                if (m == null || type == 13 && m.type != 2) return reply(0, "데이타가 없습니다.");
                m.seen = 1;
                if (type == 13) m.accept = 1;
                return reply(1, m.seq);
            }
            case 14: {  // the sender kw of a mentor request becomes my mentee
                if (to == null) return reply(-7, "등록되지 않은 닉네임입니다.");
                boolean asked = false;
                for (Msg m : messages) asked |= m.type == 2 && m.sender.equals(to.nick) && m.receiver.equals(me.nick);
                if (!asked) return reply(-9, "멘토 요청이 없습니다.");
                if (link(me.nick, to.nick) == null) {
                    Link l = new Link();
                    l.mentor = me.nick; l.mentee = to.nick; l.udt = now();
                    links.add(l);
                }
                return reply(1, to.nick);
            }
            case 15:
                if (to == null) return reply(-7, "등록되지 않은 닉네임입니다.");
                if (text.trim().isEmpty()) return reply(-1, "메시지가 없습니다.");
                return reply(1, send(me, to, 1, text).seq);
            default:
                return reply(-1, "알 수 없는 요청입니다.");
        }
    }

    private Msg send(Member from, Member to, int type, String text) {
        Msg m = new Msg();
        m.seq = nextSeq++; m.sender = from.nick; m.receiver = to.nick; m.type = type; m.text = text; m.udt = now();
        messages.add(m);
        return m;
    }

    private Msg message(Member me, int seq) {
        for (Msg m : messages) if (m.seq == seq && m.receiver.equals(me.nick)) return m;
        return null;
    }

    private Link link(String mentor, String mentee) {
        for (Link l : links) if (l.mentor.equals(mentor) && l.mentee.equals(mentee)) return l;
        return null;
    }

    // ---------------------------------------------------------------- uploaded images

    private Map<String, Object> uploadImage(Member me, String fileName, String type, byte[] data) {
        if (data == null || fileName.trim().isEmpty()) return reply(-1, "파일이 없습니다.");
        String t = str(type).trim();
        String path = (t.equals("2") ? "history/" : t.equals("3") ? "Board/" : "") + fileName.trim();
        Upload u = new Upload();
        u.owner = me.nick; u.data = data;
        uploads.put(path, u);
        return reply(1, "/image/" + path);
    }

    private Map<String, Object> deleteFile(Member me, String fileName) {
        int n = 0;
        for (String path : new ArrayList<>(uploads.keySet()))
            if ((path.equals(fileName) || path.endsWith("/" + fileName)) && uploads.get(path).owner.equals(me.nick)) {
                uploads.remove(path);
                n++;
            }
        return reply(1, n);
    }

    /** An uploaded image by its path under /image/, or null. */
    synchronized byte[] image(String path) {
        Upload u = uploads.get(path);
        return u == null ? null : u.data;
    }

    // ---------------------------------------------------------------- web pages

    /** The small HTML page the WebView shows (note page, terms, help, home). */
    synchronized String page(String path, Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        Note n = notes.get(num(f.get("_GroupCode")));
        if (path.contains("view_terms")) {
            b.append("<h2>이용약관</h2><pre>").append(html(TERMS)).append("</pre>");
        } else if (path.contains("view_help")) {
            b.append("<h2>도움말</h2><p>").append(num(f.get("_TYPE")) == 2
                    ? "학습장을 내려받아 학습하고 테스트하세요. 점수는 M:Make D:Down S:Study T:Test 입니다."
                    : "멘토와 멘티를 찾고 메시지를 주고받을 수 있습니다.").append("</p>");
        } else if (n != null && (n.isPublic == 1 || n.nick.equals(str(f.get("_NickName"))))) {
            b.append("<h2>").append(html(n.name)).append("</h2><p>작성자: ").append(html(n.nick))
                    .append(" / ").append(n.udt).append("</p><p>").append(html(n.content)).append("</p><ul>");
            for (Word w : n.words)
                b.append("<li>").append(html(w.word)).append(" [").append(html(w.pron)).append("] ").append(html(w.meaning)).append("</li>");
            b.append("</ul>");
        } else {
            b.append("<h2>On100</h2><p>학습장 ").append(notes.size()).append("개, 회원 ").append(members.size()).append("명</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>On100</title></head><body>" + b + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static String json(Map<String, Object> r) { return new JSONObject(r).toString(); }

    private static Map<String, Object> reply(int result, Object message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Result", result);
        r.put("Message", message);
        return r;
    }

    /** Result 1 with the rows under key, or Result 0 when there are none. */
    private static Map<String, Object> list(String key, List<Object> rows) {
        if (rows.isEmpty()) return reply(0, "데이타가 없습니다.");
        Map<String, Object> r = reply(1, "");
        r.put(key, rows);
        return r;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> slice(List<T> l, int page, int size) {
        int from = Math.max(page, 0) * size;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(from + size, l.size()));
    }

    static int num(Object v) {
        try { return Integer.parseInt(str(v).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String str(Object v) { return v == null ? "" : v.toString(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String hash(String email, String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((email.toLowerCase() + ":" + pw).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
