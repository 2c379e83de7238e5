package app.quiz;

import j.a.a.i_2;
import j.a.a.t.a_2;
import j.a.a.z.p_2;
import j.a.a.z.q_2;
import j.a.a.z.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuestionBank {
    public List<Question> questions;

    public static QuestionBank instance;
    public static Question selected;
    public int size(){ return questions.size(); }
    public QuestionBank(){
        instance = this;
        load();
    }
    public final void load(){
        a_2 file =  i_2.e.a("save.txt");
        // Each element of the saved array becomes one Question, in file order.
        q_2 json = new p_2().a(file);
        questions = new ArrayList<>();
        for(int i =0; i < json.x; i++){
            q_2 child = json.w(i);
            Question q = new Question(child);
            questions.add(q);
        }
    }
    public void sortByCount(){
        // Ascending by count. Collections.sort is stable, so equal counts keep their current
        // order.
        Collections.sort(questions, new Comparator<Question>() {
            @Override
            public int compare(Question t0, Question t1) {
                if(t0.count > t1.count) return 1;
                if(t0.count < t1.count) return -1;
                return 0;
            }
        });
    }
    public void incrementCount(int index){
        // index is 1-based in the current list order: index 1 updates questions.get(0). After
        // sortByCount, that is no longer file order.
        selected = questions.get(index-1);
        selected.count += 1;
        // The whole list is written back after every single increment.
        save();
    }
    public final void save(){
        q_2 json = new q_2(q_2.d_2.array);
        for(Question q : questions) json.c(q.toJson());
        String data = json.j0(s.json);
        a_2 file =  i_2.e.f("save.txt");
        file.w(data, false);
    }
}
