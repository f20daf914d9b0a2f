-- The bundled database of the app (built into assets/EnglishIdioms_1.db).
-- Every statement ends a line with a semicolon, and every row stays on one line.
-- Lists are read in id order, 20 rows a page.
-- A few rows hold wrong data (favorite other than 0/1, a NULL example) that
-- DBQuery.updateWrongData mends on start.

CREATE TABLE idioms (
  IID INTEGER PRIMARY KEY,
  idiom TEXT NOT NULL,
  define TEXT,
  ex TEXT,
  favorite INTEGER DEFAULT 0
);

CREATE TABLE categories (
  catID INTEGER PRIMARY KEY,
  catName TEXT NOT NULL
);

CREATE TABLE idiom_category (
  IID INTEGER NOT NULL REFERENCES idioms (IID),
  catID INTEGER NOT NULL REFERENCES categories (catID),
  PRIMARY KEY (IID, catID)
);

CREATE TABLE proverbs (
  PVID INTEGER PRIMARY KEY,
  proverb TEXT NOT NULL,
  meanings TEXT,
  favorite INTEGER DEFAULT 0
);

-- Verbs and phrasal verbs share this table: verbs first (offsets 0..1195), phrasal verbs from offset 1196.
CREATE TABLE verbs (
  verbID INTEGER PRIMARY KEY,
  verb TEXT NOT NULL,
  content TEXT NOT NULL,
  favorite INTEGER DEFAULT 0
);

CREATE TABLE slangs (
  slangID INTEGER PRIMARY KEY,
  slang TEXT NOT NULL,
  define TEXT NOT NULL,
  example TEXT NOT NULL DEFAULT '',
  etymology TEXT NOT NULL DEFAULT '',
  synonyms TEXT NOT NULL DEFAULT '',
  favorite INTEGER DEFAULT 0
);

-- type: 0 idiom quizzes, 1 phrasal verb quizzes. content: blank until the quiz is done.
CREATE TABLE quizz_categories (
  catID INTEGER PRIMARY KEY,
  catName TEXT NOT NULL,
  type INTEGER NOT NULL,
  content TEXT
);

CREATE TABLE quizzes (
  quizID INTEGER PRIMARY KEY,
  catID INTEGER NOT NULL REFERENCES quizz_categories (catID),
  content TEXT NOT NULL,
  answer TEXT NOT NULL CHECK (answer IN ('a', 'b', 'c', 'd'))
);

-- The options of a question in order: the first is a, the second b, and so on.
CREATE TABLE quiz_options (
  optionID INTEGER PRIMARY KEY,
  quizID INTEGER NOT NULL REFERENCES quizzes (quizID),
  content TEXT NOT NULL
);

INSERT INTO idioms (IID, idiom, define, ex, favorite) VALUES
(1, 'a blessing in disguise', 'something that seems bad at first but turns out to be good', 'Losing that job was <b>a blessing in disguise</b>: a month later I found a better one.', 0),
(2, 'a dime a dozen', 'very common and of little value', 'Cheap umbrellas are <b>a dime a dozen</b> in this city.', 0),
(3, 'a piece of cake', 'very easy', 'The driving test was <b>a piece of cake</b>.', 0),
(4, 'add fuel to the fire', 'to make a bad situation worse', 'Shouting at him will only <b>add fuel to the fire</b>.', 0),
(5, 'against the clock', 'in a hurry, to finish something before a time limit', 'The team worked <b>against the clock</b> to finish the report.', 0),
(6, 'at the drop of a hat', 'at once, without waiting or thinking', 'She would help a friend <b>at the drop of a hat</b>.', 0),
(7, 'back to square one', 'back at the beginning, after a plan has failed', 'The plan failed, so we are <b>back to square one</b>.', 0),
(8, 'bark up the wrong tree', 'to look for something in the wrong place, or to blame the wrong person', 'If you think I took your pen, you are <b>barking up the wrong tree</b>.', 0),
(9, 'beat around the bush', 'to avoid talking about the main point', 'Stop <b>beating around the bush</b> and tell me what happened.', 0),
(10, 'bite off more than you can chew', 'to take on a task that is too big for you', 'I <b>bit off more than I could chew</b> when I agreed to run two projects.', 2),
(11, 'bite the bullet', 'to do something unpleasant that cannot be avoided', 'I hate the dentist, but I will <b>bite the bullet</b> and make an appointment.', 0),
(12, 'break a leg', 'good luck (said to someone before a performance)', 'Your first concert is tonight? <b>Break a leg</b>!', 0),
(13, 'break the ice', 'to make people feel relaxed when they first meet', 'He told a joke to <b>break the ice</b>.', 0),
(14, 'burn the midnight oil', 'to work or study late into the night', 'Students often <b>burn the midnight oil</b> before exams.', 0),
(15, 'call it a day', 'to stop working for the day', 'We have done enough. Let''s <b>call it a day</b>.', 0),
(16, 'cost an arm and a leg', 'to be very expensive', 'That new phone <b>cost an arm and a leg</b>.', 0),
(17, 'cut corners', 'to do something badly or cheaply to save time or money', 'The builders <b>cut corners</b>, and now the roof leaks.', 0),
(18, 'cut to the chase', 'to get to the point without wasting time', 'Let''s <b>cut to the chase</b>: how much will it cost?', 0),
(19, 'get out of hand', 'to become impossible to control', 'The party <b>got out of hand</b> after midnight.', 0),
(20, 'get the ball rolling', 'to start an activity', 'Let''s <b>get the ball rolling</b> with a short introduction.', 0),
(21, 'give someone the benefit of the doubt', 'to believe someone even though you are not sure', 'I will <b>give him the benefit of the doubt</b> this time.', 0),
(22, 'hang in there', 'do not give up; stay strong in a hard time', NULL, NULL),
(23, 'hit the books', 'to study hard', 'I can''t come out tonight. I have to <b>hit the books</b>.', 0),
(24, 'hit the nail on the head', 'to say exactly the right thing about a problem', 'You <b>hit the nail on the head</b> when you said the problem was money.', 0),
(25, 'hit the sack', 'to go to bed', 'I am tired, so I am going to <b>hit the sack</b>.', 0),
(26, 'in hot water', 'in trouble', 'He is <b>in hot water</b> for missing the meeting.', 0),
(27, 'it takes two to tango', 'both people in a situation are responsible for it', 'Don''t blame only her. <b>It takes two to tango</b>.', 0),
(28, 'keep an eye on', 'to watch someone or something carefully', 'Can you <b>keep an eye on</b> my bag for a minute?', 0),
(29, 'kill two birds with one stone', 'to get two things done with one action', 'By cycling to work I <b>kill two birds with one stone</b>: I save money and get exercise.', 0),
(30, 'let the cat out of the bag', 'to tell a secret by mistake', 'Who <b>let the cat out of the bag</b> about the surprise party?', 0),
(31, 'miss the boat', 'to lose a chance by being too slow', 'The tickets sold out in an hour, so we <b>missed the boat</b>.', 0),
(32, 'on the ball', 'quick to understand and react', 'Our new assistant is really <b>on the ball</b>.', 0),
(33, 'on the fence', 'not able to decide', 'I am still <b>on the fence</b> about moving abroad.', 0),
(34, 'once in a blue moon', 'very rarely', 'I see my cousins <b>once in a blue moon</b>.', 0),
(35, 'pull someone''s leg', 'to joke by telling someone something untrue', 'Relax, I am just <b>pulling your leg</b>.', 0),
(36, 'see eye to eye', 'to agree with someone', 'My brother and I don''t always <b>see eye to eye</b>.', 0),
(37, 'spill the beans', 'to tell secret information', 'Come on, <b>spill the beans</b>! Who did you meet?', 0),
(38, 'take it with a grain of salt', 'to doubt something a little, not to believe all of it', 'He is not an expert, so <b>take his advice with a grain of salt</b>.', 0),
(39, 'the ball is in your court', 'it is your turn to decide or act', 'I have made my offer. <b>The ball is in your court</b>.', 0),
(40, 'the best of both worlds', 'the good points of two different things at once', 'Working from home two days a week gives me <b>the best of both worlds</b>.', 0),
(41, 'throw in the towel', 'to give up', 'After ten failed attempts, he <b>threw in the towel</b>.', 0),
(42, 'under the weather', 'a little ill', 'I am feeling a bit <b>under the weather</b> today.', 0),
(43, 'up in the air', 'not decided yet', 'Our holiday plans are still <b>up in the air</b>.', 0),
(44, 'when pigs fly', 'never', 'He will clean his room <b>when pigs fly</b>.', 0),
(45, 'you can say that again', 'I agree with you completely', '"It is so hot today." "<b>You can say that again!</b>"', 0);

INSERT INTO categories (catID, catName) VALUES
(1, 'Animals'),
(2, 'Body'),
(3, 'Decisions'),
(4, 'Food'),
(5, 'Health and Feelings'),
(6, 'Money'),
(7, 'Talking and Secrets'),
(8, 'Time'),
(9, 'Work and Study');

INSERT INTO idiom_category (IID, catID) VALUES
(8, 1), (29, 1), (30, 1), (44, 1),
(10, 2), (12, 2), (16, 2), (28, 2), (35, 2), (36, 2),
(11, 3), (33, 3), (39, 3), (41, 3), (43, 3),
(3, 4), (10, 4), (37, 4), (38, 4),
(1, 5), (13, 5), (22, 5), (26, 5), (42, 5),
(2, 6), (16, 6), (17, 6),
(9, 7), (18, 7), (30, 7), (35, 7), (37, 7), (45, 7),
(5, 8), (6, 8), (15, 8), (31, 8), (34, 8),
(5, 9), (14, 9), (15, 9), (17, 9), (20, 9), (23, 9), (32, 9);

INSERT INTO proverbs (PVID, proverb, meanings, favorite) VALUES
(1, 'Actions speak louder than words.', 'What you <b>do</b> shows more about you than what you <b>say</b>.', 0),
(2, 'A friend in need is a friend indeed.', 'A true friend is the one who helps you when you are in trouble.', 0),
(3, 'All that glitters is not gold.', 'Something that looks attractive may have little value.', 0),
(4, 'A picture is worth a thousand words.', 'An image can explain something better than a long description.', 0),
(5, 'Better late than never.', 'It is better to do something late than not to do it at all.', 0),
(6, 'Birds of a feather flock together.', 'People with the same interests like to spend time together.', 0),
(7, 'Don''t count your chickens before they hatch.', 'Do not count on a good result before it has happened.', 0),
(8, 'Don''t judge a book by its cover.', 'Do not judge someone or something by looks alone.', 0),
(9, 'Don''t put all your eggs in one basket.', 'Do not risk everything on a single plan.', 0),
(10, 'Easy come, easy go.', 'What is gained easily is also lost easily.', 0),
(11, 'Every cloud has a silver lining.', 'Every bad situation has a good side.', 0),
(12, 'Great minds think alike.', 'Clever people often have the same ideas (often said as a joke).', 0),
(13, 'Honesty is the best policy.', 'Telling the truth is always the best choice.', 0),
(14, 'If it ain''t broke, don''t fix it.', 'Do not change something that already works well.', 0),
(15, 'Laughter is the best medicine.', 'Laughing and being happy help you feel better.', NULL),
(16, 'Look before you leap.', 'Think carefully before you act.', 0),
(17, 'Make hay while the sun shines.', 'Make good use of a chance while it lasts.', 0),
(18, 'No pain, no gain.', 'You must work hard or suffer to achieve something.', 0),
(19, 'Practice makes perfect.', 'Doing something again and again is the way to become good at it.', 0),
(20, 'Rome wasn''t built in a day.', 'Important work takes time, so be patient.', 0),
(21, 'The early bird catches the worm.', 'People who start early have the best chance of success.', 0),
(22, 'The pen is mightier than the sword.', 'Writing and ideas are more powerful than force.', 0),
(23, 'Time is money.', 'Time is valuable, so do not waste it.', 0),
(24, 'Two heads are better than one.', 'Two people working together solve a problem better than one alone.', 0),
(25, 'When in Rome, do as the Romans do.', 'Follow the customs of the place you are visiting.', 0),
(26, 'Where there''s a will, there''s a way.', 'If you really want something, you will find a way to do it.', 0),
(27, 'You can''t have your cake and eat it too.', 'You cannot have two good things when one excludes the other.', 3),
(28, 'You can''t teach an old dog new tricks.', 'It is hard to make people change their old habits.', 0),
(29, 'An apple a day keeps the doctor away.', 'Eating healthy food keeps you well.', 0),
(30, 'Curiosity killed the cat.', 'Being too curious can get you into trouble.', 0);

INSERT INTO verbs (verbID, verb, content, favorite) VALUES
(1, 'be', '<b>Form:</b> be - was/were - been<br><b>Meaning:</b> to exist; to have a quality or a position<br><i>Example:</i> She was a teacher for ten years.', 0),
(2, 'begin', '<b>Form:</b> begin - began - begun<br><b>Meaning:</b> to start<br><i>Example:</i> The film began at eight.', 0),
(3, 'break', '<b>Form:</b> break - broke - broken<br><b>Meaning:</b> to separate into pieces; to stop working<br><i>Example:</i> He broke a glass.', 0),
(4, 'bring', '<b>Form:</b> bring - brought - brought<br><b>Meaning:</b> to carry something or come with someone to a place<br><i>Example:</i> Bring your umbrella.', 0),
(5, 'buy', '<b>Form:</b> buy - bought - bought<br><b>Meaning:</b> to get something by paying money<br><i>Example:</i> I bought a new coat.', 0),
(6, 'choose', '<b>Form:</b> choose - chose - chosen<br><b>Meaning:</b> to pick one from several<br><i>Example:</i> She chose the red dress.', 0),
(7, 'come', '<b>Form:</b> come - came - come<br><b>Meaning:</b> to move towards the speaker or a place<br><i>Example:</i> They came home late.', 0),
(8, 'do', '<b>Form:</b> do - did - done<br><b>Meaning:</b> to perform an action<br><i>Example:</i> Have you done your homework?', 0),
(9, 'eat', '<b>Form:</b> eat - ate - eaten<br><b>Meaning:</b> to take food into the body<br><i>Example:</i> We ate pizza for dinner.', -1),
(10, 'find', '<b>Form:</b> find - found - found<br><b>Meaning:</b> to discover something you were looking for<br><i>Example:</i> I found my keys.', 0),
(11, 'give', '<b>Form:</b> give - gave - given<br><b>Meaning:</b> to hand something to someone<br><i>Example:</i> He gave me a book.', 0),
(12, 'go', '<b>Form:</b> go - went - gone<br><b>Meaning:</b> to move from one place to another<br><i>Example:</i> She went to school by bus.', 0),
(13, 'know', '<b>Form:</b> know - knew - known<br><b>Meaning:</b> to have information in your mind<br><i>Example:</i> I knew the answer.', 0),
(14, 'speak', '<b>Form:</b> speak - spoke - spoken<br><b>Meaning:</b> to say words; to talk<br><i>Example:</i> She spoke to the manager.', 0),
(15, 'take', '<b>Form:</b> take - took - taken<br><b>Meaning:</b> to get hold of something; to carry it away<br><i>Example:</i> He took the last biscuit.', 0),
(16, 'write', '<b>Form:</b> write - wrote - written<br><b>Meaning:</b> to put words on paper or a screen<br><i>Example:</i> I wrote a letter to my aunt.', 0);

-- Numbered practice entries fill the verb list up to verbID 1196 (offset 1195).
WITH RECURSIVE n(i) AS (SELECT 17 UNION ALL SELECT i + 1 FROM n WHERE i < 1196)
INSERT INTO verbs (verbID, verb, content, favorite)
SELECT i, printf('verb %04d', i), printf('<b>Form:</b> verb %04d - verbed - verbed<br><b>Meaning:</b> practice entry number %d of the verb list', i, i), 0 FROM n;

INSERT INTO verbs (verbID, verb, content, favorite) VALUES
(1197, 'ask out', '<b>Meaning:</b> to invite someone on a date<br><i>Example:</i> He finally asked her out to dinner.', 0),
(1198, 'back up', '<b>Meaning:</b> to support someone; to make a copy of computer files<br><i>Example:</i> Always back up your work.', 0),
(1199, 'break down', '<b>Meaning:</b> to stop working (of a machine or car)<br><i>Example:</i> Our car broke down on the motorway.', 0),
(1200, 'bring up', '<b>Meaning:</b> to raise a child; to start talking about a subject<br><i>Example:</i> She brought up an interesting point.', 0),
(1201, 'call off', '<b>Meaning:</b> to cancel<br><i>Example:</i> The match was called off because of the rain.', 0),
(1202, 'carry on', '<b>Meaning:</b> to continue<br><i>Example:</i> Carry on with your work, please.', 0),
(1203, 'come across', '<b>Meaning:</b> to find or meet by chance<br><i>Example:</i> I came across an old photo of my grandparents.', 0),
(1204, 'cut down on', '<b>Meaning:</b> to use or do less of something<br><i>Example:</i> I am trying to cut down on sugar.', 0),
(1205, 'figure out', '<b>Meaning:</b> to understand or solve<br><i>Example:</i> I can''t figure out this puzzle.', 0),
(1206, 'fill in', '<b>Meaning:</b> to complete a form with information<br><i>Example:</i> Please fill in this form.', 0),
(1207, 'find out', '<b>Meaning:</b> to discover a fact<br><i>Example:</i> She found out the truth at last.', 0),
(1208, 'get along with', '<b>Meaning:</b> to have a friendly relationship with someone<br><i>Example:</i> I get along with my neighbours.', 0),
(1209, 'get over', '<b>Meaning:</b> to recover from an illness or a bad experience<br><i>Example:</i> It took him two weeks to get over the flu.', 0),
(1210, 'give up', '<b>Meaning:</b> to stop trying; to stop a habit<br><i>Example:</i> Don''t give up now, you are nearly there.', 0),
(1211, 'go on', '<b>Meaning:</b> to continue; to happen<br><i>Example:</i> What is going on here?', 0),
(1212, 'hold on', '<b>Meaning:</b> to wait for a short time<br><i>Example:</i> Hold on, I will get a pen.', 0),
(1213, 'keep up with', '<b>Meaning:</b> to stay at the same level or speed as someone or something<br><i>Example:</i> It is hard to keep up with the news.', 0),
(1214, 'look after', '<b>Meaning:</b> to take care of<br><i>Example:</i> Who will look after the dog while we are away?', 0),
(1215, 'look forward to', '<b>Meaning:</b> to feel happy about something that is going to happen<br><i>Example:</i> I look forward to hearing from you.', 0),
(1216, 'look up', '<b>Meaning:</b> to search for information in a book or online<br><i>Example:</i> Look up the word in a dictionary.', 0),
(1217, 'make up', '<b>Meaning:</b> to invent a story; to become friends again after an argument<br><i>Example:</i> They argued, but they made up the next day.', 0),
(1218, 'pick up', '<b>Meaning:</b> to lift something; to collect someone<br><i>Example:</i> I will pick you up at six.', 0),
(1219, 'put off', '<b>Meaning:</b> to move something to a later time<br><i>Example:</i> Don''t put off your homework until Sunday night.', 0),
(1220, 'put up with', '<b>Meaning:</b> to accept something unpleasant without complaining<br><i>Example:</i> I can''t put up with this noise any longer.', 0),
(1221, 'run out of', '<b>Meaning:</b> to have none of something left<br><i>Example:</i> We ran out of milk, so I went to the shop.', NULL),
(1222, 'set up', '<b>Meaning:</b> to start a business or an organisation; to prepare equipment<br><i>Example:</i> They set up a small company in 2010.', 0),
(1223, 'show up', '<b>Meaning:</b> to arrive, often late or without warning<br><i>Example:</i> He showed up an hour late.', 0),
(1224, 'take off', '<b>Meaning:</b> to remove clothes; (of a plane) to leave the ground<br><i>Example:</i> The plane took off on time.', 0),
(1225, 'turn down', '<b>Meaning:</b> to refuse an offer; to make a sound quieter<br><i>Example:</i> She turned down the job offer.', 0),
(1226, 'turn up', '<b>Meaning:</b> to make a sound louder; to arrive<br><i>Example:</i> Turn up the radio, please.', 0),
(1227, 'wake up', '<b>Meaning:</b> to stop sleeping<br><i>Example:</i> I wake up at seven every morning.', 0),
(1228, 'work out', '<b>Meaning:</b> to do physical exercise; to find the answer to a problem<br><i>Example:</i> I work out at the gym twice a week.', 0);

INSERT INTO slangs (slangID, slang, define, example, etymology, synonyms, favorite) VALUES
(1, 'awesome', 'extremely good', 'The concert last night was <b>awesome</b>!', 'from "awe", a feeling of wonder and respect', 'great, amazing, cool', 0),
(2, 'bail', 'to leave suddenly, or to cancel a plan at the last minute', 'Sorry, I have to <b>bail</b>. My boss just called.', '', 'leave, take off', 0),
(3, 'broke', 'having no money', 'I can''t come to the cinema, I am <b>broke</b> until payday.', 'the old past participle of "break"', 'penniless, skint', 0),
(4, 'chill', 'to relax', 'We just <b>chilled</b> at home all weekend.', 'from "chill", coldness, through the idea of being calm and cool', 'relax, hang out', NULL),
(5, 'couch potato', 'a person who watches a lot of television and takes little exercise', 'Get off the sofa, you <b>couch potato</b>!', 'a person lying on the couch like a potato', '', 0),
(6, 'cram', 'to study a lot in a short time just before an exam', 'I <b>crammed</b> all night for the history test.', 'from "cram", to fill something too full', '', 0),
(7, 'gonna', 'going to', 'I am <b>gonna</b> call you later.', 'the spoken form of "going to"', 'gotta (got to), wanna (want to)', 0),
(8, 'hang out', 'to spend time with friends without doing anything special', 'Do you want to <b>hang out</b> after class?', '', 'chill', 0),
(9, 'nerd', 'a person who is very interested in a technical subject', 'He is a real computer <b>nerd</b>.', 'first seen in the United States around 1950', 'geek', 0),
(10, 'no-brainer', 'a very easy decision', 'Taking the free upgrade was a <b>no-brainer</b>.', 'something that needs no brain to decide', '', 0);

INSERT INTO quizz_categories (catID, catName, type, content) VALUES
(1, 'Idioms: Everyday Life', 0, ''),
(2, 'Idioms: Work and Study', 0, ''),
(3, 'Idioms: Health and Feelings', 0, ''),
(4, 'Phrasal Verbs: Daily Routine', 1, ''),
(5, 'Phrasal Verbs: People', 1, '');

INSERT INTO quizzes (quizID, catID, content, answer) VALUES
(1, 1, 'The driving test was <b>a piece of cake</b>. What does that mean?', 'b'),
(2, 1, 'I am going to <b>hit the sack</b>. What am I going to do?', 'a'),
(3, 1, 'I see my cousins <b>once in a blue moon</b>. How often do I see them?', 'b'),
(4, 1, 'That new phone <b>cost an arm and a leg</b>. What does that mean?', 'c'),
(5, 2, 'We have done enough. Let''s <b>call it a day</b>. What does that mean?', 'a'),
(6, 2, 'Students often <b>burn the midnight oil</b> before exams. What do they do?', 'b'),
(7, 2, 'Our new assistant is really <b>on the ball</b>. What is she like?', 'b'),
(8, 2, 'I have to <b>hit the books</b> this weekend. What will I do?', 'a'),
(9, 3, 'I am a bit <b>under the weather</b> today. How do I feel?', 'b'),
(10, 3, '<b>Hang in there</b>, it will get better. What does that mean?', 'a'),
(11, 3, 'He is <b>in hot water</b> with his boss. What does that mean?', 'b'),
(12, 4, 'I ____ at seven every morning.', 'c'),
(13, 4, 'Please ____ this form with your name and address.', 'a'),
(14, 4, 'We ran ____ milk, so I went to the shop.', 'b'),
(15, 4, 'I ____ at the gym twice a week.', 'b'),
(16, 5, 'Who will ____ the dog while we are away?', 'b'),
(17, 5, 'They argued, but the next day they ____.', 'a'),
(18, 5, 'I can''t ____ this noise any longer.', 'c'),
(19, 5, 'It took him two weeks to ____ the flu.', 'b');

INSERT INTO quiz_options (optionID, quizID, content) VALUES
(1, 1, 'very hard'), (2, 1, 'very easy'), (3, 1, 'about food'), (4, 1, 'very long'),
(5, 2, 'go to bed'), (6, 2, 'start a fight'), (7, 2, 'go shopping'),
(8, 3, 'every month'), (9, 3, 'very rarely'),
(10, 4, 'it was cheap'), (11, 4, 'it was broken'), (12, 4, 'it was very expensive'), (13, 4, 'it was a gift'),
(14, 5, 'stop working for today'), (15, 5, 'phone someone'), (16, 5, 'start a new project'),
(17, 6, 'they cook late at night'), (18, 6, 'they study late into the night'), (19, 6, 'they go to bed early'), (20, 6, 'they waste money'),
(21, 7, 'good at sport'), (22, 7, 'quick to understand and react'), (23, 7, 'very tired'),
(24, 8, 'study hard'), (25, 8, 'throw my books away'),
(26, 9, 'happy'), (27, 9, 'a little ill'), (28, 9, 'outside'), (29, 9, 'cold'),
(30, 10, 'do not give up'), (31, 10, 'climb higher'), (32, 10, 'wait outside'),
(33, 11, 'on holiday'), (34, 11, 'in trouble'),
(35, 12, 'give up'), (36, 12, 'turn down'), (37, 12, 'wake up'),
(38, 13, 'fill in'), (39, 13, 'fill on'), (40, 13, 'fill at'), (41, 13, 'fill of'),
(42, 14, 'into'), (43, 14, 'out of'), (44, 14, 'over'), (45, 14, 'off'),
(46, 15, 'work up'), (47, 15, 'work out'),
(48, 16, 'look up'), (49, 16, 'look after'), (50, 16, 'look forward'),
(51, 17, 'made up'), (52, 17, 'made out'), (53, 17, 'made off'),
(54, 18, 'put off'), (55, 18, 'put on'), (56, 18, 'put up with'), (57, 18, 'put away'),
(58, 19, 'get along'), (59, 19, 'get over');
