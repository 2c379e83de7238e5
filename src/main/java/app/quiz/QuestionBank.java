/*
 * Loads the question list from a JSON array at construction, exposes it through a static instance,
 * and rewrites the whole list to local storage each time a question's count is incremented.
 * sortByCount orders the list in place by ascending count, which changes which question each
 * position passed to incrementCount refers to.
 */
package app.quiz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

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
        // The bank that save wrote, once there is one; else the one the game ships with.
        FileHandle file =  Gdx.files.local("save.txt");
        if (!file.exists()) file = Gdx.files.internal("save.txt");
        JsonValue json = new JsonReader().parse(file);
        questions = new ArrayList<>();
        for(int i =0; i < json.size; i++){
            JsonValue child = json.get(i);
            Question q = new Question(child);
            questions.add(q);
        }
    }
    public void sortByCount(){
        Collections.sort(questions, new Comparator<Question>() {
            @Override
            public int compare(Question t0, Question t1) {
                if(t0.count > t1.count) return 1;
                if(t0.count < t1.count) return -1;
                return 0;
            }
        });
    }
    /**
     * index is a 1-based list position (1 gives questions.get(0)), not Question.index; 0 or a
     * value past size throws. The incremented question is kept in the static selected.
     */
    public void incrementCount(int index){
        selected = questions.get(index-1);
        selected.count += 1;
        save();
    }
    public final void save(){
        JsonValue json = new JsonValue(JsonValue.ValueType.array);
        for(Question q : questions) json.addChild(q.toJson());
        String data = json.toJson(JsonWriter.OutputType.json);
        FileHandle file =  Gdx.files.local("save.txt");
        // false overwrites the file rather than appending.
        file.writeString(data, false);
    }
}
