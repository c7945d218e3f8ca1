// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of an adviser's clue lists: mem/level_exist/, mem/list/ by level, paged (which
// ClueHandlers' mem/list/ hands on here), and mem/change_list/ (the clues passed on to another
// centre).
package schoolapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ClueListHandlers {
    /** Clues a page of mem/list/. */
    static final int PAGE_SIZE = 10;

    private final Store store;
    private final Views views;

    ClueListHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "mem/level_exist/", this::levelExist);
        routes.session(Routes.API + "mem/change_list/", this::changeList);
    }

    /** The ids of the clue levels that the adviser's clues have, as bean/ExistLevelListBean. */
    private Reply levelExist(Request request) {
        List<String> lists = new ArrayList<>();
        for (Model.Clue clue : cluesOf(request)) {
            if (!clue.level_id.isEmpty() && !lists.contains(clue.level_id)) {
                lists.add(clue.level_id);
            }
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    /**
     * The adviser's clues of level_id (none: all), newest first, PAGE_SIZE a page (page from 1),
     * as bean/ClueListBean.
     */
    Reply list(Request request) {
        List<Model.Clue> found = new ArrayList<>();
        for (Model.Clue clue : cluesOf(request)) {
            if (request.field("level_id").isEmpty() || request.field("level_id").equals(clue.level_id)) {
                found.add(clue);
            }
        }
        Collections.reverse(found);
        Integer page = Figures.pageOrNull(request);
        if (page == null) {
            return Reply.fail("页码不正确");
        }
        List<Map<String, Object>> lists = Views.list(Figures.page(found, page, PAGE_SIZE), views::clue);
        return Reply.ok(Reply.obj("total", String.valueOf(found.size()), "lists", lists));
    }

    /**
     * The clues and seeded students the session's adviser passed on from their centre to another,
     * as bean/TransferredClueListBean: where they are now and who has them there.
     */
    private Reply changeList(Request request) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Clue clue : store.members()) {
            if (request.account.branch_no.equals(clue.from_branch_no)
                    && request.account.teacher_id.equals(clue.from_teacher_id)) {
                lists.add(Reply.obj(
                        "mem_id", clue.mem_id,
                        "title", clue.title,
                        "teacher_id", clue.teacher_id,
                        "teacher_title", store.staffTitle(clue.teacher_id),
                        "level_id", clue.level_id,
                        "level_title", store.levelTitle(clue.level_id),
                        "branch_id", clue.branch_no,
                        "branch_title", branchTitle(clue.branch_no),
                        "cont", clue.cont));
            }
        }
        Collections.reverse(lists);
        return Reply.ok(Reply.obj("lists", lists));
    }

    /** The clues of the session's centre that an adviser (teacher_id, else the session's own) has. */
    private List<Model.Clue> cluesOf(Request request) {
        String teacher = request.field("teacher_id").isEmpty() ? request.account.teacher_id : request.field("teacher_id");
        List<Model.Clue> found = new ArrayList<>();
        for (Model.Clue clue : store.clues()) {
            if (request.account.branch_no.equals(clue.branch_no) && teacher.equals(clue.teacher_id)) {
                found.add(clue);
            }
        }
        return found;
    }

    private String branchTitle(String branchNo) {
        for (Model.Branch branch : store.branches()) {
            if (branch.branch_no.equals(branchNo)) {
                return branch.title;
            }
        }
        return "";
    }
}
