package common.configtable.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A task read from the task config, printed before it joins its group. */
public class TaskDetailTest {

    @Test
    public void aTaskNotYetInAGroupPrints() {
        TaskDetail task = new TaskDetail(5, 2);
        task.setName("Sign in");
        assertEquals("TaskDetail{mId=5, mType=2, mOrder=0, mName='Sign in', mCoins='null', mMinVer=0, mMaxVer=0,"
                + " mTaskGroupID=null, mTaskGroupName=null}", task.toString());
    }
}
