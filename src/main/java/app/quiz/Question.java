/*
 * Holds one quiz question read from a JSON object with keys index, question, comment, count and an
 * answer array; toJson writes the same keys back, so a Question read from QuestionBank's save file
 * can be rewritten to it unchanged.
 */
package app.quiz;

import com.badlogic.gdx.utils.JsonValue;

public class Question {
    public int index;
    public String comment, question;
    public String[] answers;
    public int count;
    public Question(JsonValue json){
        index = json.getInt("index");
        question = json.getString("question");
        comment = json.getString("comment");
        count = json.getInt("count");
        loadAnswers(json.get("answer"));
    }
    public final void loadAnswers(JsonValue json){
        // The array is sized from the JSON answer list, so an empty list gives zero answers.
        answers = new String[json.size];
        for(int i =0; i < answers.length; i++){
            answers[i] = json.getString(i);
        }
    }
    public JsonValue toJson(){
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild("index", new JsonValue(index));
        json.addChild("question", new JsonValue(question));
        json.addChild("comment", new JsonValue(comment));
        json.addChild("count", new JsonValue(count));
        JsonValue child = new JsonValue(JsonValue.ValueType.array);
        for(String t : answers) child.addChild(new JsonValue(t));
        json.addChild("answer", child);
        return json;
    }
}
