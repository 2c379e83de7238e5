package app.quiz;

import j.a.a.z.q_2;

public class Question {
    public int index;
    public String comment, question;
    public String[] answers;
    public int count;
    /**
     * Requires an "answer" array. toJson writes the same keys this reads, so a saved bank loads
     * back.
     */
    public Question(q_2 json){
        index = json.B(index);
        question = json.F("question");
        comment = json.F("comment");
        count = json.C("count");
        loadAnswers(json.x("answer"));
    }
    public final void loadAnswers(q_2 json){
        // One slot per element of "answer". An empty array gives zero answers.
        answers = new String[json.x];
        for(int i =0; i < answers.length; i++){
            answers[i] = json.E(i);
        }
    }
    public q_2 toJson(){
        q_2 json = new q_2(q_2.d_2.object);
        json.e("index", new q_2(index));
        json.e("question", new q_2(question));
        json.e("comment", new q_2(comment));
        json.e("count", new q_2(count));
        q_2 child = new q_2(q_2.d_2.array);
        for(String t : answers) child.c(new q_2(t));
        json.e("answer", child);
        return json;
    }
}
