// Part of the replacement of the school's API server, for local runs and tests of the app.
// The in-memory data: what the seed file holds, what the app sends, and the open sessions.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** Path under which uploaded files are served, e.g. FILES + "1001.jpg". */
    public static final String FILES = "/upload/files/";

    /** The seed file as read by Gson; keys not listed here are ignored. */
    private static class Seed {
        List<Model.Branch> branches = new ArrayList<>();
        List<Model.Account> accounts = new ArrayList<>();
        List<Model.Teacher> teachers = new ArrayList<>();
        List<Model.Level> levels = new ArrayList<>();
        List<Model.Promo> promos = new ArrayList<>();
        List<Model.TopicType> topic_types = new ArrayList<>();
        List<Model.Tag> tags = new ArrayList<>();
        // Kept as raw JSON until the endpoints that use them give them a shape.
        List<JsonObject> courses = new ArrayList<>();
        List<JsonObject> students = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        /** The kinds of a teacher's revisit of a student (topic/return_add/). */
        List<Model.TopicType> revisit_types = new ArrayList<>();
        List<Model.Change> changes = new ArrayList<>();
    }

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The Monday of the seed's week that stands for the clock's week (see seedWeeks()). */
    private static final LocalDate SEED_WEEK = LocalDate.of(2026, 11, 16);

    private final Seed seed;
    private final List<Model.Clue> clues = new ArrayList<>();
    private final List<Model.Topic> topics = new ArrayList<>();
    private final List<Model.Contract> contracts = new ArrayList<>();
    private final List<Model.Visit> visits = new ArrayList<>();
    private final List<Model.Registration> registrations = new ArrayList<>();
    private final Map<String, Model.Account> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private List<Model.Course> courseLessons;
    private final List<Model.Photo> photos = new ArrayList<>();
    private List<Model.Change> changes;
    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemDefaultZone();
    private int lastId = 1000;

    private Store(Seed seed) {
        this.seed = seed;
    }

    public static Store load(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(in, Seed.class);
            if (seed == null) {
                throw new IOException("empty seed file " + seedFile);
            }
            return new Store(seed);
        }
    }

    // ---- time: "today" and "now" follow the clock, which tests may set ----

    public synchronized void setClock(Clock clock) {
        long weeks = seedWeeks();
        this.clock = clock;
        if (seedWeeks() != weeks) {
            resetCourses(); // the seeded timetable follows the clock to its week
        }
    }

    /**
     * The whole weeks by which the seed's timetable and parents' records move, so that the
     * seed's week of SEED_WEEK is the clock's week (weekdays and times kept).
     */
    private long seedWeeks() {
        return ChronoUnit.WEEKS.between(SEED_WEEK, today().with(DayOfWeek.MONDAY));
    }

    public synchronized LocalDate today() {
        return LocalDate.now(clock);
    }

    public synchronized String now() {
        return LocalDateTime.now(clock).format(DATE_TIME);
    }

    /** A fresh id for a stored record. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    // ---- seed data ----

    public synchronized List<Model.Branch> branches() {
        return new ArrayList<>(seed.branches);
    }

    public synchronized List<Model.Account> accounts() {
        return new ArrayList<>(seed.accounts);
    }

    public synchronized List<Model.Teacher> teachers() {
        return new ArrayList<>(seed.teachers);
    }

    /** Levels of one kind: sid "0" clues, "1" students. */
    public synchronized List<Model.Level> levels(String sid) {
        List<Model.Level> result = new ArrayList<>();
        for (Model.Level level : seed.levels) {
            if (sid.equals(level.sid)) {
                result.add(level);
            }
        }
        return result;
    }

    public synchronized List<Model.Promo> promos() {
        return new ArrayList<>(seed.promos);
    }

    public synchronized List<Model.TopicType> topicTypes() {
        return new ArrayList<>(seed.topic_types);
    }

    public synchronized List<Model.Tag> tags() {
        return new ArrayList<>(seed.tags);
    }

    public synchronized List<JsonObject> courses() {
        return new ArrayList<>(seed.courses);
    }

    /**
     * The courses, each class with its lessons: read from the seed once, then kept with the
     * sign-ins and comments the app stores in their lessons.
     */
    public synchronized List<Model.Course> courseLessons() {
        if (courseLessons == null) {
            courseLessons = new ArrayList<>();
            for (JsonObject course : seed.courses) {
                Model.Course lessons = new Gson().fromJson(course, Model.Course.class);
                lessons.cal.dated = LocalDate.parse(lessons.cal.dated).plusWeeks(seedWeeks()).toString();
                courseLessons.add(lessons);
            }
        }
        return new ArrayList<>(courseLessons);
    }

    /** A class by its cal_id, or null. */
    public synchronized Model.Course course(String calId) {
        for (Model.Course course : courseLessons()) {
            if (course.cal.cal_id.equals(calId)) {
                return course;
            }
        }
        return null;
    }

    /**
     * Puts the courses back as seeded: the sign-ins, comments, class photos, and leave and
     * transfer records stored are dropped.
     */
    public synchronized void resetCourses() {
        courseLessons = null;
        photos.clear();
        changes = null;
    }

    /**
     * The leave and transfer records, the oldest first: the seeded ones (added by parents), then
     * those the app adds, with the confirmations the app stores in them.
     */
    public synchronized List<Model.Change> changes() {
        if (changes == null) {
            changes = new ArrayList<>();
            for (Model.Change change : seed.changes) {
                Model.Change copy = new Gson().fromJson(new Gson().toJson(change), Model.Change.class);
                copy.addtime = LocalDateTime.parse(copy.addtime, DATE_TIME).plusWeeks(seedWeeks()).format(DATE_TIME);
                changes.add(copy);
            }
        }
        return new ArrayList<>(changes);
    }

    public synchronized Model.Change addChange(Model.Change change) {
        if (change.apply_id == null) {
            change.apply_id = newId();
        }
        changes();
        changes.add(change);
        return change;
    }

    public synchronized List<JsonObject> students() {
        return new ArrayList<>(seed.students);
    }

    public synchronized List<JsonObject> videos() {
        return new ArrayList<>(seed.videos);
    }

    public synchronized Model.Account account(String branchNo, String username) {
        for (Model.Account account : seed.accounts) {
            if (account.branch_no.equals(branchNo) && account.username.equals(username)) {
                return account;
            }
        }
        return null;
    }

    /** The display name of a member of staff, with or without a login; "" if unknown. */
    public synchronized String staffTitle(String teacherId) {
        for (Model.Account account : seed.accounts) {
            if (account.teacher_id.equals(teacherId)) {
                return account.title;
            }
        }
        for (Model.Teacher teacher : seed.teachers) {
            if (teacher.teacher_id.equals(teacherId)) {
                return teacher.title;
            }
        }
        return "";
    }

    public synchronized String levelTitle(String levelId) {
        for (Model.Level level : seed.levels) {
            if (level.level_id.equals(levelId)) {
                return level.title;
            }
        }
        return "";
    }

    public synchronized String promoTitle(String promoId) {
        for (Model.Promo promo : seed.promos) {
            if (promo.promo_id.equals(promoId)) {
                return promo.title;
            }
        }
        return "";
    }

    /** A seeded student by its mem_id, or null. */
    public synchronized JsonObject student(String memId) {
        for (JsonObject student : seed.students) {
            if (student.has("mem_id") && student.get("mem_id").getAsString().equals(memId)) {
                return student;
            }
        }
        return null;
    }

    /** A seeded student of the centre by its mem_id, or null. */
    public synchronized JsonObject student(String memId, String branchNo) {
        JsonObject student = student(memId);
        return student != null && student.has("branch_no") && student.get("branch_no").getAsString().equals(branchNo)
                ? student : null;
    }

    /**
     * A member by mem_id as a clue: a seeded student of the centre read into a copy, which keep()
     * writes back, else the stored clue; null if neither.
     */
    public synchronized Model.Clue member(String memId, String branchNo) {
        JsonObject student = student(memId, branchNo);
        return student != null ? asClue(student) : clue(memId);
    }

    /** As member(), with a seeded student of any centre. */
    public synchronized Model.Clue member(String memId) {
        JsonObject student = student(memId);
        return student != null ? asClue(student) : clue(memId);
    }

    /** The stored clues, then every seeded student read into a copy as member() reads it. */
    public synchronized List<Model.Clue> members() {
        List<Model.Clue> members = clues();
        seed.students.forEach(student -> members.add(asClue(student)));
        return members;
    }

    private static Model.Clue asClue(JsonObject student) {
        return new Gson().fromJson(student, Model.Clue.class);
    }

    /** Writes a member read by member() back into its seeded student, if it is one. */
    public synchronized void keep(Model.Clue member) {
        JsonObject student = student(member.mem_id);
        if (student != null) {
            new Gson().toJsonTree(member).getAsJsonObject().entrySet()
                    .forEach(field -> student.add(field.getKey(), field.getValue()));
        }
    }

    /** Whether a member of staff, with or without a login, works at the centre. */
    public synchronized boolean isStaff(String branchNo, String teacherId) {
        for (Model.Account account : seed.accounts) {
            if (branchNo.equals(account.branch_no) && account.teacher_id.equals(teacherId)) {
                return true;
            }
        }
        for (Model.Teacher teacher : seed.teachers) {
            if (branchNo.equals(teacher.branch_no) && teacher.teacher_id.equals(teacherId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized String topicTypeTitle(String typeId) {
        for (Model.TopicType type : seed.topic_types) {
            if (type.type_id.equals(typeId)) {
                return type.title;
            }
        }
        for (Model.TopicType type : seed.revisit_types) {
            if (type.type_id.equals(typeId)) {
                return type.title;
            }
        }
        return "";
    }

    public synchronized List<Model.TopicType> revisitTypes() {
        return new ArrayList<>(seed.revisit_types);
    }

    /** The course (kc_title) of a seeded class by its cal_id; "" if there is none. */
    public synchronized String courseTitle(String calId) {
        Model.Course course = course(calId);
        return course != null ? course.cal.kc_title : "";
    }

    // ---- what the app sends (tests may add records directly; a missing id is filled in) ----

    public synchronized List<Model.Clue> clues() {
        return new ArrayList<>(clues);
    }

    public synchronized Model.Clue clue(String memId) {
        for (Model.Clue clue : clues) {
            if (clue.mem_id.equals(memId)) {
                return clue;
            }
        }
        return null;
    }

    public synchronized Model.Clue addClue(Model.Clue clue) {
        if (clue.mem_id == null) {
            clue.mem_id = newId();
        }
        clues.add(clue);
        return clue;
    }

    public synchronized List<Model.Topic> topics() {
        return new ArrayList<>(topics);
    }

    public synchronized Model.Topic addTopic(Model.Topic topic) {
        if (topic.topic_id == null) {
            topic.topic_id = newId();
        }
        topics.add(topic);
        return topic;
    }

    public synchronized List<Model.Contract> contracts() {
        return new ArrayList<>(contracts);
    }

    public synchronized Model.Contract addContract(Model.Contract contract) {
        if (contract.contract_id == null) {
            contract.contract_id = newId();
        }
        contracts.add(contract);
        return contract;
    }

    /** Removes a contract; false if there is none of that id. */
    public synchronized boolean removeContract(String contractId) {
        return contracts.removeIf(contract -> contract.contract_id.equals(contractId));
    }

    public synchronized List<Model.Visit> visits() {
        return new ArrayList<>(visits);
    }

    public synchronized Model.Visit addVisit(Model.Visit visit) {
        if (visit.cal_id == null) {
            visit.cal_id = newId();
        }
        visits.add(visit);
        return visit;
    }

    /** Devices registered by other/start/, oldest first. */
    public synchronized List<Model.Registration> registrations() {
        return new ArrayList<>(registrations);
    }

    /** Stores a device of an account; the same device registered again replaces its old entry. */
    public synchronized void addRegistration(Model.Registration registration) {
        registrations.removeIf(old -> old.username.equals(registration.username)
                && old.registrationid.equals(registration.registrationid));
        registrations.add(registration);
    }

    /** The photos of the classes, oldest first. */
    public synchronized List<Model.Photo> photos() {
        return new ArrayList<>(photos);
    }

    public synchronized Model.Photo addPhoto(Model.Photo photo) {
        if (photo.photo_id == null) {
            photo.photo_id = newId();
        }
        photos.add(photo);
        return photo;
    }

    // ---- uploaded files ----

    /** Stores an uploaded file and returns the name it is served under (a fresh id, its extension). */
    public synchronized String addUpload(String filename, byte[] bytes) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String name = newId() + (dot < 0 ? "" : filename.substring(dot).toLowerCase());
        uploads.put(name, bytes.clone());
        return name;
    }

    /** The bytes of an uploaded file, or null if there is none of that name. */
    public synchronized byte[] upload(String name) {
        byte[] bytes = uploads.get(name);
        return bytes == null ? null : bytes.clone();
    }

    // ---- sessions ----

    /** Opens a session for the account and returns its cookie value. */
    public synchronized String openSession(Model.Account account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), account);
        return token.toString();
    }

    /** The account of a session, or null if there is no such session. */
    public synchronized Model.Account sessionAccount(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized int sessionCount() {
        return sessions.size();
    }

    /** Expires every session, as the school's server does after a while. */
    public synchronized void clearSessions() {
        sessions.clear();
    }
}
