/*
 * Sends analytics reports for the question detail screen through QuestionAnswerReport. Every
 * report carries an action code, a "whom" value of 1 for the user's own question and 2 otherwise,
 * and the number of exposed answers. startReading and stopReading bracket a reading session
 * guarded by the reading flag. addExposedRange collects the positions seen during a session, and
 * both session calls clear them. Only stopReading reports a non-zero stay time.
 */
package com.car.plugin.main.question.detail;

import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.report.QuestionAnswerReport;

import java.util.HashSet;
import java.util.Set;

/**
 * 追踪问题详情相关行为
 */

public class QuestionTracker {
    /**
     * Compared with the logged-in user to choose the whom value; while it is null, reports use 2.
     */
    private Question question;
    private long startTime;                 //开始阅读的时间
    private boolean exposed = false;        //是否已曝光
    private Set<Integer> exposedPositions = new HashSet<>(); //已经曝光过的位置
    /**
     * Keeps start and stop paired: a second start is ignored until a stop, and a stop without a
     * start is ignored.
     */
    private boolean reading = false;

    public void setQuestion(Question question) {
        this.question = question;
    }

    /**
     * 随着滑动,更新已经看到的的内容
     */
    public void addExposedRange(int first, int last) {
        // A reversed range adds nothing; for example, first=3 and last=5 adds 3, 4 and 5, and
        // repeated positions collapse in the set.
        if (first > last) return;
        for (int i = first; i <= last; i++) {
            exposedPositions.add(i);
        }
    }

    /**
     * Every report below uses this same builder chain and differs only in its action code.
     */
    public void trackView() {
        new QuestionAnswerReport()
                .setAction((byte) 1)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }

    /**
     * 退出
     */
    public void trackExit() {
        new QuestionAnswerReport()
                .setAction((byte) 2)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }

    /**
     * 点击
     */
    public void trackTap() {
        new QuestionAnswerReport()
                .setAction((byte) 4)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }

    /**
     * 曝光, 仅只一次
     */
    public void trackExpose() {
        // Only the first call per session sends; startReading resets the flag, but stopReading
        // leaves it set.
        if (exposed) return;
        new QuestionAnswerReport()
                .setAction((byte) 3)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
        exposed = true;
    }

    /**
     * 曝光滚动
     */
    public void trackScroll() {
        new QuestionAnswerReport()
                .setAction((byte) 5)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }

    public void trackReply() {
        new QuestionAnswerReport()
                .setAction((byte) 6)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }

    /**
     * 点赞
     */
    public void trackPraise() {
        new QuestionAnswerReport()
                .setAction((byte) 9)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }


    /**
     * 打开menu时告诉大数据
     */
    public void trackMenu() {
        new QuestionAnswerReport()
                .setAction((byte) 8)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
    }


    /**
     * 开始阅读
     */
    public void startReading() {
        if (reading) return;
        new QuestionAnswerReport()
                .setAction((byte) 50)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime(0)
                .setNetwork()
                .send();
        // The clock starts only after the start report, so that report itself carries a stay time
        // of 0.
        startTime = System.currentTimeMillis();
        reading = true;
        // The reset opens a new session, which may send its expose report once more.
        exposed = false;
        exposedPositions.clear();
    }


    /**
     * 停止阅读
     */
    public void stopReading() {
        if (!reading) return;
        new QuestionAnswerReport()
                .setAction((byte) 51)
                .setWhom((byte) (isOwnQuestion() ? 1 : 2))
                .setAnsNums(exposedCount())
                .setStaytime((int) ((System.currentTimeMillis() - startTime) / 1000))
                .setNetwork()
                .send();
        reading = false;
        // Clearing after the report means the stop report still counts this session's positions.
        exposedPositions.clear();
    }

    private boolean isOwnQuestion() {
        if (question == null)
            return false;
        // The question author's uid is compared with the uid from LoginManager.
        return question.getUid().equals(LoginManager.getInstance().getUid());
    }

    /**
     * 曝光了多少内容, 不计首尾两项
     */
    private short exposedCount() {
        // The first and last positions are not counted; for example, positions 0 to 4 give 5 - 2 =
        // 3, and one or two positions give 0.
        short count = (short) (exposedPositions.size() - 2);
        if (count < 0)
            count = 0;
        return count;
    }
}
