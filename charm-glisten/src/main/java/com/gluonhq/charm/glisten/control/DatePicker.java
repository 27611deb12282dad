/*
 * Shows a dialog for picking a LocalDate and returns it as the dialog result only when ACCEPT is
 * pressed. The dialog's date property is shared with a content pane. Its header shows the year and
 * a formatted date, and its body stacks a year list over a month calendar and cross-fades between
 * the two. The month calendar keeps two month grids, the shown one and a neighbour. It moves them
 * sideways on button presses or horizontal scroll gestures and commits a new month offset when the
 * motion ends. Listeners keep the shared date, the picked day in the month grid and the selected
 * year in the list in step.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.gluonhq.impl.charm.skin.HeaderDialogPane;
import javafx.scene.control.skin.VirtualFlow;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Month;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.Chronology;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.DateCell;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollBar;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

/**
 * The DatePicker is a Dialog composed of a header with a date (and a year,
 * which can be selected) and a body with a calendar view of months, which can
 * be navigated with the previous and next buttons.
 */
public class DatePicker extends Dialog<LocalDate> {

	/**
	 * Fraction of the glass pane's shorter side used as the preferred width and height of each
	 * calendar view; see computeSize.
	 */
	private static final Double prefSizeRatio = 0.8d;
	/**
	 * Read once when the class is initialized, so a later change of the default locale does not
	 * reach the weekday names, header text or day numbers that use it.
	 */
	private static final Locale locale = Locale.getDefault();

	/**
	 * Constructs a new DatePicker with the current date as initial date
	 */
	public DatePicker() {
		this(LocalDate.now());
	}

	/**
	 * Constructs a new DatePicker with the given {@code LocalDate} as initial date
	 * @param date the initial date of this picker
	 */
	public DatePicker(LocalDate date) {
		super();
		rootNode.getStyleClass().add("charm-date-picker");
		// A null argument falls back to today, so the content pane built next always reads a
		// non-null date when it seeds its calendars.
		setDate(date != null ? date : LocalDate.now());

		// The content receives the very property returned by dateProperty, so picks in the
		// calendars write straight into the dialog's date, and a date set from outside is pushed
		// into the calendars.
		DatePickerContent content = new DatePickerContent(dateProperty());
		setContent(content);

		Button accept = new Button("ACCEPT");
		// Only ACCEPT copies the date into the dialog result; CANCEL just hides, so navigation and
		// picks made before cancelling never become the result.
		accept.setOnAction(evt -> {
			this.setResult(this.getDate());
			this.hide();
		});

		Button cancel = new Button("CANCEL");
		cancel.setOnAction(evt -> this.hide());

		getButtons().addAll(cancel, accept);

	}

	/**
	 * The date property of the picker
	 */
	public final ObjectProperty<LocalDate> dateProperty() {
		return date;
	}
	private final ObjectProperty<LocalDate> date = new SimpleObjectProperty<>(this, "date");

	/**
	 * Gets the date
	 * @return the date
	 */
	public final LocalDate getDate() {
		return dateProperty().get();
	}

	/**
	 * Sets the date
	 * @param date the date to set
	 */
	public final void setDate(LocalDate date) {
		this.dateProperty().set(date);
	}

	/**
	 * Which of the two stacked calendar views is in front in the content pane.
	 */
	enum ViewMode {YEARS, MONTHS}

	/**
	 * Header-plus-body pane that binds the header labels to the shared date, owns the month and
	 * year views, and runs the cross-fade that swaps them.
	 */
	static final class DatePickerContent extends HeaderDialogPane {

		private static final PseudoClass unselectedPseudoClass = PseudoClass.getPseudoClass("unselected");
		/**
		 * Header text made of a short weekday, short month and day number, formatted in the
		 * captured locale.
		 */
		static final DateTimeFormatter headerFormatter = DateTimeFormatter.ofPattern("EEE, MMM d", locale);
        private final VBox header;
        private final Label yearLabel;
        private final Label dateLabel;
        final ObjectProperty<LocalDate> date;

		public DatePickerContent(ObjectProperty<LocalDate> date) {
			super();
            // Both views are seeded from the date's current value, so date must hold a non-null
            // value when this constructor runs.
            monthlyCalendar = new MonthlyCalendar(date.get());
            yearlyCalendar = new YearPane(Year.from(date.get()));
            this.date = date;
            // Changes to the shared date are pushed into both views. The month view is updated
            // first, so when the year change then fires the year listener below, that listener
            // reads the new month and day rather than stale ones.
            date.addListener((obs, ov, nv) -> {
                monthlyCalendar.setDate(nv);
                yearlyCalendar.setYear(Year.from(nv));
            });

            yearLabel = new Label();
            yearLabel.textProperty().bind(Bindings.createStringBinding(() -> Year.from(date.get()).toString(), date));
            yearLabel.getStyleClass().addAll("year");
            // Tapping the year opens the year list and tapping the date returns to the month grid;
            // setViewMode ignores a tap on the view already shown.
            yearLabel.setOnMouseClicked(event -> setViewMode(ViewMode.YEARS));
            dateLabel = new Label();
            dateLabel.textProperty().bind(Bindings.createStringBinding(() -> date.get().format(headerFormatter), date));
            dateLabel.getStyleClass().addAll("date");
            dateLabel.setOnMouseClicked(event -> setViewMode(ViewMode.MONTHS));
            // Initial styling matches viewMode MONTHS: the year label is unselected and the date
            // label selected.
            yearLabel.pseudoClassStateChanged(unselectedPseudoClass, true);
            dateLabel.pseudoClassStateChanged(unselectedPseudoClass, false);

            // A day picked in the month grid becomes the shared date. A bound date cannot be
            // written, and this case is reported with a RuntimeException. The year list is then
            // aligned with the picked date's year.
            monthlyCalendar.dateProperty().addListener((obs, ov, nv) -> {
                if (date.isBound()) {
                    throw new RuntimeException(DatePicker.class.getName() + ": A bound value cannot be set.");
                }
                date.set(monthlyCalendar.dateProperty().get());
                yearlyCalendar.yearProperty().set(Year.from(date.get()));
            });
            // A year picked in the list keeps the month and day currently selected in the month
            // grid and replaces only the year.
            yearlyCalendar.yearProperty().addListener((obs, ov, nv) -> {
                if (date.isBound()) {
                    throw new RuntimeException(DatePicker.class.getName() + ": A bound value cannot be set.");
                }
                // LocalDate.of throws DateTimeException when that day does not exist in the new
                // year, e.g. 29 February 2024 moved to 2023.
                try {
                    date.set(LocalDate.of(yearlyCalendar.yearProperty().get().getValue(),
                            monthlyCalendar.dateProperty().get().getMonthValue(),
                            monthlyCalendar.dateProperty().get().getDayOfMonth()));
                } catch (DateTimeException ex) {
                    // the day doesn't exist in the new year: fall back to the last day of the month
                    int lastDay = 31;
                    // Works out the selected month's length in the new year. February gives 29 or
                    // 28 by leap year, so 29 February 2024 becomes 28 February 2023. April, June,
                    // September and November give 30, and every other month keeps 31.
                    switch (monthlyCalendar.dateProperty().get().getMonthValue()) {
                        case 2:
                            lastDay = IsoChronology.INSTANCE.isLeapYear(yearlyCalendar.yearProperty().get().getValue()) ? 29 : 28;
                            break;
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                            lastDay = 30;
                            break;
                        default:
                            break;
                    }
                    if (monthlyCalendar.dateProperty().get().getDayOfMonth() > lastDay) {
                        date.set(LocalDate.of(yearlyCalendar.yearProperty().get().getValue(),
                                monthlyCalendar.dateProperty().get().getMonthValue(), lastDay));
                    }
                }
                // Picking a year returns to the month grid, except when the year property held no
                // previous value.
                if (ov != null) {
                    setViewMode(ViewMode.MONTHS);
                }
            });

            header = new VBox(yearLabel, dateLabel);
            header.setAlignment(Pos.CENTER_LEFT);
            header.setMaxWidth(Double.MAX_VALUE);
            setHeader(header);

		    // The month grid is added last and so starts on top of the year list; setViewMode
		    // changes their stacking order after each fade.
		    setCenter(new StackPane(yearlyCalendar, monthlyCalendar));

            // The year list starts fully transparent and ignores the mouse, so clicks reach the
            // month grid. Its opacity listener later detects the first rise from zero.
            yearlyCalendar.setOpacity(0.0);
            yearlyCalendar.setMouseTransparent(true);
		}

        /**
         * Starts as MONTHS to match the opacity and mouse-transparency set in the constructor.
         */
        private ViewMode viewMode = ViewMode.MONTHS;
        final MonthlyCalendar monthlyCalendar;
        final YearPane yearlyCalendar;

        /**
         * Switches the visible view. It refreshes the incoming view from the shared date, flips
         * the header pseudo-classes, then cross-fades over one second. Mouse handling moves to the
         * new view only when the fade ends, so until then the previous view keeps receiving
         * clicks.
         */
        private void setViewMode(ViewMode viewMode) {
            if (this.viewMode.equals(viewMode)) {
                return;
            }
            this.viewMode = viewMode;
            // Returning to months calls setDate, which also moves the grid back to the selected
            // date's month and undoes any sliding done before the year list was opened.
            if (viewMode.equals(ViewMode.YEARS)) {
                yearlyCalendar.setYear(Year.from(date.get()));
            } else {
                monthlyCalendar.setDate(date.get());
            }

            yearLabel.pseudoClassStateChanged(unselectedPseudoClass, viewMode.equals(ViewMode.MONTHS));
            dateLabel.pseudoClassStateChanged(unselectedPseudoClass, viewMode.equals(ViewMode.YEARS));

            // The same ease-out curve that MonthlyCalendar uses for its slide animations.
            Interpolator interpolator = Interpolator.SPLINE(0.25, 0.1, 0.25, 1);
            Timeline timeline = new Timeline();
            // Keyframes run from the outgoing view at full opacity and the incoming one at zero to
            // the reverse at 1000 ms.
            timeline.getKeyFrames().addAll(
                new KeyFrame(Duration.millis(0), new KeyValue(monthlyCalendar.opacityProperty(), viewMode.equals(ViewMode.YEARS) ? 1 : 0, interpolator),
                                                  new KeyValue(yearlyCalendar.opacityProperty(), viewMode.equals(ViewMode.YEARS) ? 0 : 1, interpolator)),
                new KeyFrame(Duration.millis(1000), new KeyValue(monthlyCalendar.opacityProperty(), viewMode.equals(ViewMode.YEARS) ? 0 : 1, interpolator),
                                                    new KeyValue(yearlyCalendar.opacityProperty(), viewMode.equals(ViewMode.YEARS) ? 1 : 0, interpolator)));
            // The handler reads the method's viewMode parameter, not the field, so each timeline
            // finishes according to the mode it was started for.
            timeline.setOnFinished(e -> {
                if (viewMode.equals(ViewMode.YEARS)) {
                    monthlyCalendar.toBack();
                    monthlyCalendar.setMouseTransparent(true);
                    yearlyCalendar.setMouseTransparent(false);
                    return;
                }
                yearlyCalendar.toBack();
                yearlyCalendar.setMouseTransparent(true);
                monthlyCalendar.setMouseTransparent(false);
            });
            timeline.play();
        }
	}

	/**
	 * Horizontally sliding month calendar. Two MonthPane instances count their months as offsets
	 * from one base month, and a navigation bar of previous/next buttons is drawn over them. The
	 * current pane sits at the origin, the adjacent pane one content width to the left or right,
	 * and a clip hides whatever lies outside.
	 */
	static final class MonthlyCalendar extends Region {

		enum Direction {LEFT, RIGHT}

		/**
		 * Month of the initial date; every offset is counted from it and it is never reassigned.
		 */
		private final YearMonth baseMonth;
        final MonthPane currentPane;
        final MonthPane adjacentPane;
		private final HBox navigationBox;
		/**
		 * Months between baseMonth and the shown month; it changes when a slide or completed
		 * gesture commits or when setDate is called.
		 */
		final AtomicInteger monthOffset;
		private final Rectangle clipRect;
        /**
         * Side on which the adjacent pane currently sits; layoutChildren and the move methods
         * place it according to this value.
         */
        Direction direction = Direction.RIGHT;
        final Interpolator interpolator = Interpolator.SPLINE(0.25, 0.1, 0.25, 1);
        /**
         * Gesture state. dragOffset is the clamped horizontal translation, and dragging is set
         * once the first move past the threshold has been handled. blocked freezes a gesture that
         * would cross the 1900–2099 limits, scrolling is cleared when a release animation
         * finishes, and animating is set while a button slide runs.
         */
        double dragOffset;
        boolean dragging = false;
        boolean scrolling = false;
        boolean animating = false;
        boolean blocked = false;
        /**
         * Times are wall-clock milliseconds, and scrollVelocity is in pixels per millisecond
         * between the last two scroll events.
         */
        double scrollStartX;
        double lastScrollX;
        long scrollStartTime;
        long lastScrollTime;
        double scrollVelocity;
        boolean dragThresholdPassed;

		public MonthlyCalendar(LocalDate baseDate) {
			this.baseMonth = YearMonth.from(baseDate);

			getStyleClass().add("monthly-calendar");

			Pane spacer = new Pane();
			HBox.setHgrow(spacer, Priority.ALWAYS);

			navigationBox = new HBox();
			navigationBox.getStyleClass().add("navigation");
			navigationBox.setAlignment(Pos.CENTER);

            // Both panes start on baseMonth, but only the current pane gets the initial selected
            // date, so only it can show that date as picked.
            currentPane = new MonthPane(baseMonth);
            adjacentPane = new MonthPane(baseMonth);
            currentPane.dateProperty().set(baseDate);

			monthOffset = new AtomicInteger();

			// The chevron buttons slide to the previous or next month; slide ignores presses while
			// a slide is running or at a limit.
			Button btnPrev = MaterialDesignIcon.CHEVRON_LEFT.button(e -> slide(Direction.LEFT));
			Button btnNext = MaterialDesignIcon.CHEVRON_RIGHT.button(e -> slide(Direction.RIGHT));

			navigationBox.getChildren().addAll(btnPrev, spacer, btnNext);
			// Adding navigationBox last keeps the buttons above both panes.
			getChildren().addAll(adjacentPane, currentPane, navigationBox);

			// Resets the gesture state at the start of each horizontal scroll, so a block or drag
			// from the previous gesture does not carry over.
			setOnScrollStarted(e -> {
                scrolling = true;
                dragOffset = e.getDeltaX();
                lastScrollX = scrollStartX = e.getTotalDeltaX();
                lastScrollTime = scrollStartTime = System.currentTimeMillis();
                dragThresholdPassed = false;
                dragging = false;
                blocked = false;
                e.consume();
            });
			setOnScroll(e -> {
                if (!blocked && !animating && scrolling) {
                    // Velocity from the latest sample: e.g. 12 px more total delta over 20 ms
                    // gives 0.6 px/ms.
                    scrollVelocity = (e.getTotalDeltaX() - lastScrollX) / (System.currentTimeMillis() - lastScrollTime);
                    lastScrollX = e.getTotalDeltaX();
                    lastScrollTime = System.currentTimeMillis();
                    double distance = e.getTotalDeltaX() - scrollStartX;
                    // panes only follow the gesture once it has moved far enough
                    if (!dragThresholdPassed && Math.abs(distance) > 15) {
                        dragThresholdPassed = true;
                    }
                    if (dragThresholdPassed) {
                        // The translation follows the total delta but is clamped to one pane width
                        // either way, so the adjacent pane never passes the origin.
                        dragOffset = e.getTotalDeltaX() < 0 ? Math.max(e.getTotalDeltaX(), -currentPane.getWidth())
                                : Math.min(e.getTotalDeltaX(), currentPane.getWidth());
                        // Setup runs once per gesture, on the first event past the threshold.
                        // Dragging right (positive offset) targets the previous month and dragging
                        // left the next one. Past a limit the gesture stays blocked until it ends.
                        if (!dragging) {
                            Direction target = dragOffset > 0 ? Direction.LEFT : Direction.RIGHT;
                            blocked = !canMove(target);
                            if (!blocked) {
                                currentPane.setCache(true);
                                adjacentPane.setCache(true);
                                // The adjacent pane is loaded with the neighbouring month on the
                                // side the user is pulling into view.
                                adjacentPane.setMonthOffset(monthOffset.get() + (dragOffset < 0 ? 1 : -1));
                                if (direction != target) {
                                    direction = target;
                                    // The adjacent pane is moved only when the side changes,
                                    // because layoutChildren already placed it on the side given
                                    // by direction.
                                    final double width = getWidth() - (snappedLeftInset() + snappedRightInset());
                                    adjacentPane.relocate(snappedLeftInset() + (direction == Direction.RIGHT ? width : -width), snappedTopInset());
                                }
                            }
                            dragging = true;
                        }
                        if (!blocked) {
                            // Both panes move by the same translation, keeping the adjacent pane
                            // flush against the current one.
                            currentPane.setTranslateX(dragOffset);
                            adjacentPane.setTranslateX(dragOffset);
                        }
                    }
                    e.consume();
                }
            });
			// On release, either snaps back to zero or completes the move to the neighbour,
			// animating from the current translation.
			setOnScrollFinished(e -> {
                if (!blocked && !animating) {
                    if (dragging) {
                        double distance = e.getTotalDeltaX() - scrollStartX;
                        long elapsed = System.currentTimeMillis() - scrollStartTime;
                        // short gestures use their mean speed, longer ones the last measured speed
                        double velocity = elapsed < 300 ? distance / elapsed : scrollVelocity;
                        // Projects where the motion would carry in 500 ms. Flicking 60 px in 100
                        // ms is 0.6 px/ms, which projects 300 px, a ratio of 1 on a 300 px wide
                        // calendar.
                        double projection = velocity * 500;
                        final double width = getWidth() - (snappedLeftInset() + snappedRightInset());
                        double projectionRatio = Math.abs(projection / width);
                        double distanceRatio = Math.abs(distance / width);
                        dragOffset = e.getTotalDeltaX() < 0 ? Math.max(e.getTotalDeltaX(), -currentPane.getWidth())
                                : Math.min(e.getTotalDeltaX(), currentPane.getWidth());
                        // startX expresses the current translation as a positive distance in the
                        // move's direction; the translations themselves are its negation.
                        double startX = Math.abs(dragOffset) * (direction == Direction.RIGHT ? 1 : -1);
                        double endX;
                        // The move completes if the projection exceeds 30% of the width or the
                        // drag itself covered more than 75%; otherwise endX is 0 and both panes
                        // return to rest.
                        if (!(projectionRatio > 0.3) && !(distanceRatio > 0.75)) {
                            endX = 0;
                        } else {
                            endX = currentPane.getWidth() * (direction == Direction.RIGHT ? 1 : -1);
                        }
                        // The duration scales with the distance left to travel: a full width takes
                        // 300 ms, so finishing from halfway takes 150 ms.
                        Timeline timeline = new Timeline();
                        timeline.getKeyFrames().addAll(
                            new KeyFrame(Duration.millis(0), new KeyValue(currentPane.translateXProperty(), -startX, interpolator),
                                                                new KeyValue(adjacentPane.translateXProperty(), -startX, interpolator)),
                            new KeyFrame(Duration.millis(300 / currentPane.getWidth() * Math.abs(endX - startX)), new KeyValue(currentPane.translateXProperty(), -endX, interpolator),
                                                                new KeyValue(adjacentPane.translateXProperty(), -endX, interpolator)));
                        // Only a completed move commits the new offset; resetPanes then puts both
                        // panes on that month at zero translation. A snap-back leaves the offset
                        // unchanged.
                        timeline.setOnFinished(evt -> {
                            if (endX != 0) {
                                monthOffset.getAndAdd(direction == Direction.RIGHT ? 1 : -1);
                                resetPanes();
                            }
                            currentPane.setCache(false);
                            adjacentPane.setCache(false);
                            scrolling = false;
                        });
                        timeline.play();
                    }
                    e.consume();
                }
			});

			clipRect = new Rectangle();
			this.setClip(clipRect);
		}

		/**
		 * Lays out the navigation bar as a 45 px strip across the top, over each pane's own 45 px
		 * month-label strip. It fills the area with the current pane and parks the adjacent pane
		 * one content width to the side given by direction.
		 */
		@Override
		protected final void layoutChildren() {
            final double width = getWidth() - (snappedLeftInset() + snappedRightInset());
            final double height = getHeight() - (snappedTopInset() + snappedBottomInset());
            final double navigationHeight = 45;
            navigationBox.resizeRelocate(snappedLeftInset(), snappedTopInset(), width, navigationHeight);
            currentPane.resizeRelocate(snappedLeftInset(), snappedTopInset(), width, height);
            adjacentPane.resizeRelocate(snappedLeftInset() + (direction == Direction.RIGHT ? width : -width), snappedTopInset(), width, height);

            // The clip is narrowed on both sides by the current pane's left padding, so the
            // adjacent pane stays hidden until it slides into view.
            double inset = currentPane.getPadding().getLeft();
            clipRect.setX(snappedLeftInset() + inset);
            clipRect.setY(snappedTopInset());
            clipRect.setWidth(width - 2 * inset);
            clipRect.setHeight(height);
		}

		@Override
		protected final double computePrefWidth(double height) {
			return computeSize();
		}

		@Override
		protected final double computePrefHeight(double width) {
			return computeSize();
		}

		/**
		 * The preferred size is square: 0.8 of the glass pane's shorter side, so a 400 × 700 glass
		 * pane gives 320.
		 */
		private double computeSize() {
			GlassPane glassPane = MobileApplication.getInstance().getGlassPane();
			final double screenWidth = glassPane.getWidth();
			final double screenHeight = glassPane.getHeight();
			if (screenWidth > screenHeight) {
				return snapSize(screenHeight * prefSizeRatio);
			} else {
				return snapSize(screenWidth * prefSizeRatio);
			}
		}

		/**
		 * Refuses only a move back from January 1900 or forward from December 2099, which matches
		 * the years listed by YearPane.
		 */
		private boolean canMove(Direction target) {
			return !(target.equals(Direction.LEFT) && currentPane.getYearMonth().equals(YearMonth.of(1900, Month.JANUARY))
				|| target.equals(Direction.RIGHT) && currentPane.getYearMonth().equals(YearMonth.of(2099, Month.DECEMBER)));
		}

        /**
         * Animates one month in the target direction. animating blocks further slides and scroll
         * handling until the timeline finishes and commits the offset.
         */
        final void slide(Direction target) {
			if (!animating && canMove(target)) {
				animating = true;
                currentPane.setCache(true);
                adjacentPane.setCache(true);
                // If a drag left the panes partly translated, the slide continues from there and
                // its duration shrinks with the shorter distance.
                double startX = Math.abs(currentPane.getTranslateX()) * (target == Direction.RIGHT ? 1 : -1);
                double endX = currentPane.getWidth() * (target == Direction.RIGHT ? 1 : -1);

                adjacentPane.setMonthOffset(monthOffset.get() + (target == Direction.RIGHT ? 1 : -1));

                if (direction != target) {
                    direction = target;
                    final double width = getWidth() - (snappedLeftInset() + snappedRightInset());
                    adjacentPane.relocate(snappedLeftInset() + (direction == Direction.RIGHT ? width : -width), snappedTopInset());
				}

                Timeline timeline = new Timeline();
                timeline.getKeyFrames().addAll(
                    new KeyFrame(Duration.millis(0), new KeyValue(currentPane.translateXProperty(), -startX, interpolator),
                                                        new KeyValue(adjacentPane.translateXProperty(), -startX, interpolator)),
                    new KeyFrame(Duration.millis(300 / currentPane.getWidth() * Math.abs(endX - startX)), new KeyValue(currentPane.translateXProperty(), -endX, interpolator),
                                                        new KeyValue(adjacentPane.translateXProperty(), -endX, interpolator)));
				timeline.setOnFinished(e -> {
					monthOffset.getAndAdd(direction == Direction.RIGHT ? 1 : -1);
					resetPanes();
					animating = false;
					currentPane.setCache(false);
					adjacentPane.setCache(false);
				});
				timeline.play();				
			}
		}

        /**
         * Rebuilds both panes for the committed month and clears their translation; the adjacent
         * pane is pointed at a neighbour again only when the next move starts.
         */
        final void resetPanes() {
            currentPane.setMonthOffset(monthOffset.get());
            adjacentPane.setMonthOffset(monthOffset.get());
            currentPane.setTranslateX(0);
            adjacentPane.setTranslateX(0);
        }

		/**
		 * Set the date
		 * @param date a date
		 */
		public final void setDate(LocalDate date) {
			// Adds the month distance between the shown month and the date's month: showing March
			// 2024 and receiving 15 June 2024 adds 3. Both ends are first days of a month, so
			// toTotalMonths is exact. The panes are rebuilt before the date is set, so the new
			// cells exist when selectedDate marks one as picked.
			monthOffset.getAndAdd((int) Period.between(currentPane.getYearMonth().atDay(1), date.withDayOfMonth(1)).toTotalMonths());
            resetPanes();
            currentPane.dateProperty().set(date);
		}

		/**
		 * The selected date of the current month pane
		 */
		public final ObjectProperty<LocalDate> dateProperty() {
            // The current pane object is never replaced, so listeners added here keep following
            // the selected date through every slide.
            return currentPane.dateProperty();
		}

	}

	/**
	 * One month drawn as a 7 × 7 grid: a row of weekday names, then six weeks of 42 day cells
	 * padded with days of the previous and next month. The grid sits under a 45 px month-and-year
	 * label, and a circle behind it marks the picked day.
	 */
	static final class MonthPane extends Region{
		
		/**
		 * The pattern eeeee yields the narrow form of the localized weekday name.
		 */
		private static final DateTimeFormatter weekdayFormatter = DateTimeFormatter.ofPattern("eeeee");
		private static final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("d");
		
		private YearMonth yearMonth;
		private final YearMonth baseMonth;
		final GridPane grid;
		private final HBox monthLabelBox;
		private final Label monthLabel;
		
		private final List<DateCell> weekdayCells = new ArrayList<>();
		/**
		 * Recreated on every rebuild. Cells from adjacent months carry the previous-month or
		 * next-month style class and cannot be picked.
		 */
		protected List<DateCell> dayCells = new ArrayList<>();
		/**
		 * dates[i] holds the date shown in dayCells[i].
		 */
		private LocalDate[] dates;

		private final Circle highlight;
		/**
		 * On each change, finds the cell whose item equals the new date and marks it picked unless
		 * it belongs to an adjacent month. It unmarks every other cell and requests layout. If no
		 * cell holds the date, the existing marks stay as they are.
		 */
		final ObjectProperty<LocalDate> selectedDate = new SimpleObjectProperty<LocalDate>() {
			@Override
			protected final void invalidated() {
				super.invalidated();
				for (int i = 0; i < 42; i++) {
					final DateCell newSelection = dayCells.get(i);
					if (newSelection.getItem().equals(get())) {
						for (int j = 0; j < 42; j++) {
							final DateCell cell = dayCells.get(j);
							if (cell.equals(newSelection)) {
								if (!cell.getStyleClass().contains("picked") && 
									!cell.getStyleClass().contains("previous-month") &&
									!cell.getStyleClass().contains("next-month")) {
									cell.getStyleClass().add("picked");
								}
							} else if (cell.getStyleClass().contains("picked")) {
								cell.getStyleClass().remove("picked");
							}
						}
						// relocates the highlight circle on the next layout pass
						MonthPane.this.requestLayout();
						return;
					}
				}
			}
		};

		
		
		public MonthPane(YearMonth baseMonth) {
			getStyleClass().add("monthly-calendar-pane");
			this.baseMonth = baseMonth;
			
			grid = new GridPane();
			grid.setFocusTraversable(true);
			grid.getStyleClass().add("calendar-grid");
			// Negative gaps make neighbouring cells overlap by one pixel.
			grid.setVgap(-1);
			grid.setHgap(-1);
			for (int i = 0; i < 7; i++) {
				final DateCell cell = new DateCell();
				cell.getStyleClass().add("day-name-cell");
				weekdayCells.add(cell);
			}
			
			highlight = new Circle();
			highlight.setVisible(false);
			highlight.getStyleClass().add("circle");
			// The radius is half the smaller of a column width and a row height, each a seventh of
			// the grid, so the circle fits inside one cell.
			highlight.radiusProperty().bind(Bindings.createDoubleBinding(() ->
					Math.min(grid.getHeight() / 7, grid.getWidth() / 7) / 2, grid.widthProperty(), grid.heightProperty()));
			
			monthLabel = new Label();
			monthLabel.getStyleClass().add("year-month-label");
			monthLabelBox = new HBox(monthLabel);
			monthLabelBox.getStyleClass().add("year-month-hbox");
			monthLabelBox.setAlignment(Pos.CENTER);
			
			// The highlight is added first so it is drawn beneath the grid cells.
			getChildren().addAll(highlight, grid, monthLabelBox);
			
			// Each change of offset rebuilds the whole grid; setting the offset it already holds
			// leaves the property unchanged and triggers no rebuild.
			monthOffsetProperty.addListener(o -> rebuild());

			rebuild();
		}
		
		/**
		 * The selected date of this pane
		 */
		public final ObjectProperty<LocalDate> dateProperty() {
			return selectedDate;
		}

		/*
		 * The offset, in months, of this view
		 */
		private final IntegerProperty monthOffsetProperty = new SimpleIntegerProperty();
		public final void setMonthOffset(int offset) {
			monthOffsetProperty.set(offset);
		}

		/**
		 * The {@link YearMonth} of this Pane
		 * 
		 * @return current {@link YearMonth}
		 */
		public final YearMonth getYearMonth() {
			return baseMonth.plusMonths(monthOffsetProperty.get());
		}

		/**
		 * Regenerates the grid for baseMonth plus the offset. It creates new day cells,
		 * constraints and weekday headers, then gives each of the 42 cells its date, style classes
		 * and text.
		 */
		final void rebuild() {
			// A primary click on a cell of this month selects its date; clicks on previous-month
			// or next-month cells are ignored.
			final EventHandler<MouseEvent> mouseRelay = e -> {
				if (e.getButton() == MouseButton.PRIMARY) {
					final DateCell cell = (DateCell) e.getSource();
					if (cell.getStyleClass().contains("previous-month") || cell.getStyleClass().contains("next-month")) {
						return;
					}
					selectedDate.set(cell.getItem());
				}
			};

			yearMonth = baseMonth.plusMonths(monthOffsetProperty.get());

			dayCells.clear();
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 7; j++) {
					DateCell cell = new DateCell();
					cell.addEventHandler(MouseEvent.MOUSE_CLICKED, mouseRelay);
					dayCells.add(cell);
				}
			}
			dates = new LocalDate[42];

			// Constraints and children are cleared first because rebuild runs again on every
			// offset change.
			grid.getColumnConstraints().clear();
			grid.getRowConstraints().clear();
			grid.getChildren().clear();
			
			ColumnConstraints cc = new ColumnConstraints();
			cc.setPercentWidth(100.0/ 7);
			for (int i = 0; i < 7; i++) {
				grid.getColumnConstraints().add(cc);
			}
			RowConstraints rc = new RowConstraints();
			rc.setPercentHeight(100.0/ 7);
			for (int i = 0; i < 7; i++) {
				grid.getRowConstraints().add(rc);
			}
			// rows
			for (int i = 0; i < 7; i++) {
				grid.add(weekdayCells.get(i), i, 0);
			}
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 7; j++) {
					grid.add(dayCells.get(i * 7 + j), j, i + 1);
				}
			}

			// The 13th of July 2009 is a Monday. Adding the first-day-of-week value (1 for Monday
			// up to 7 for Sunday) minus one lands on the locale's first weekday, and the next six
			// days give the header order.
			LocalDate monday = LocalDate.of(2009, 7, WeekFields.of(locale).getFirstDayOfWeek().getValue() + 12);
			for (int i = 0; i < 7; i++) {
				String value = weekdayFormatter.withLocale(locale).format(monday.plus(i, ChronoUnit.DAYS));
				DateCell cell = weekdayCells.get(i);
				// Converts the first code point to title case and keeps the rest, so a lower-case
				// narrow name is shown capitalized.
				if (value.length() > 0 && !Character.isTitleCase(value.codePointAt(0))) {
					value = new String(new int[] { Character.toTitleCase(value.codePointAt(0)) }, 0, 1) +
							value.substring(Character.offsetByCodePoints(value, 0, 1));
				}
				cell.setText(value);
				weekdayCells.get(i).setAlignment(Pos.CENTER);
			}
			
			int firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek().getValue();
			
			// Counts the leading cells taken by the previous month. A month starting on Wednesday
			// (3) in a Monday-first (1) locale gives 2, and a Sunday start (7) gives 6; negative
			// results wrap by adding 7.
			int offset = yearMonth.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek;
			if (offset < 0) {
				offset += 7;
			}

			YearMonth monthMinus = null;
			int monthMinusLength = -1;
			YearMonth monthPlus = null;
			int monthLength = -1;
			Chronology chronology = IsoChronology.INSTANCE;

			for (int i = 0; i < 42; i++) {
				final DateCell cell = dayCells.get(i);
				cell.getStyleClass().setAll("cell", "date-cell", "day-cell");
				cell.setDisable(false);
				cell.setStyle(null);
				cell.setGraphic(null);
				cell.setTooltip(null);
				cell.setAlignment(Pos.CENTER);
				try {
					YearMonth sourceMonth = null;
					int dayOfMonth = -1;
					if (monthLength == -1) {
						monthLength = yearMonth.lengthOfMonth();
					}
					sourceMonth = yearMonth;
					dayOfMonth = i - offset + 1;
					// Leading cells count back from the previous month's last day: with offset 2
					// and a 30-day previous month, cells 0 and 1 show 29 and 30.
					if (i < offset) {
						if (monthMinus == null) {
							monthMinus = yearMonth.minusMonths(1);
							monthMinusLength = monthMinus.lengthOfMonth();
						}
						sourceMonth = monthMinus;
						dayOfMonth = i + monthMinusLength - offset + 1;
                        cell.getStyleClass().add("previous-month");
					} else if (i >= offset + monthLength) {
						if (monthPlus == null) {
							monthPlus = yearMonth.plusMonths(1);
						}
						sourceMonth = monthPlus;
						dayOfMonth = i - monthLength - offset + 1;
                        cell.getStyleClass().add("next-month");
					}

					// atDay throws DateTimeException for a day or year outside the supported
					// range; the catch below blanks and disables that cell.
					LocalDate date = sourceMonth.atDay(dayOfMonth);
					dates[i] = date;
					ChronoLocalDate cDate = chronology.date(date);
					cell.setDisable(false);

					if (date.equals(LocalDate.now())) {
						cell.getStyleClass().add("today");
					}
					// Marks the day as picked only if it lies in this pane's month, the same rule
					// that the selectedDate property applies.
					if (date.equals(selectedDate.get()) &&
							!cell.getStyleClass().contains("previous-month") &&
							!cell.getStyleClass().contains("next-month")) {
						cell.getStyleClass().add("picked");
					}

					cell.setText(dayFormatter.withLocale(locale).withChronology(chronology)
							.withDecimalStyle(DecimalStyle.of(locale)).format(cDate));
					// updateItem stores the date as the cell's item, which the click handler and
					// selectedDate read.
					cell.updateItem(date, false);
				} catch (DateTimeException ex) {
					cell.setText(" ");
					cell.setDisable(true);
				}
			}

			// This formatter is not given the class's captured locale field.
			monthLabel.setText(yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")));

		}
		
		/**
		 * Centres the circle on the picked cell when the selected date falls in this pane's month
		 * and that cell has been laid out; otherwise it hides the circle.
		 */
		final void updateHighlight() {

			if (selectedDate.get() != null && YearMonth.from(selectedDate.get()).equals(yearMonth)) {
				DateCell activeCell = (DateCell) grid.lookup(".picked");
				if (activeCell != null) {
					Bounds boundsInParent = activeCell.getBoundsInParent();
					// A zero width means the cell has not been laid out yet.
					if (!(boundsInParent.getWidth() > 0)) {
						highlight.setVisible(false);
						return;
					}
					highlight.setCenterX(boundsInParent.getMinX() + boundsInParent.getWidth() / 2);
					// Cell bounds are relative to the grid, which sits 45 px below the top, so 45
					// is added on the vertical axis.
					highlight.setCenterY(45 + boundsInParent.getMinY() + boundsInParent.getHeight() / 2);
					highlight.setVisible(true);
				} else {
					highlight.setVisible(false);
				}
			} else {
				highlight.setVisible(false);
			}
				
		}
		
		@Override
		protected final void layoutChildren() {
			final double width = getWidth() - (snappedLeftInset() + snappedRightInset());
			final double height = getHeight() - (snappedTopInset() + snappedBottomInset());
			final double navigationHeight = 45;
			// The highlight is placed both before this pass and, through runLater, after it. The
			// cells get new bounds only when the grid itself is laid out, so the first call may
			// read stale or empty bounds.
			updateHighlight();
			monthLabelBox.resizeRelocate(snappedLeftInset(), snappedTopInset(), width, navigationHeight);
			// The grid takes all the height below the label strip.
			grid.resizeRelocate(snappedLeftInset(), snappedTopInset() + navigationHeight, width, height - navigationHeight);
			Platform.runLater(() -> updateHighlight());
		}

		@Override
		protected final double computePrefWidth(double height) {
			return computeSize();
		}

		@Override
		protected final double computePrefHeight(double width) {
			return computeSize();
		}

		private double computeSize() {
			GlassPane glassPane = MobileApplication.getInstance().getGlassPane();
			final double screenWidth = glassPane.getWidth();
			final double screenHeight = glassPane.getHeight();
			if (screenWidth > screenHeight) {
				return snapSize(screenHeight * prefSizeRatio);
			} else {
				return snapSize(screenWidth * prefSizeRatio);
			}
		}
	}

	/**
	 * Year chooser: a ListView holding the years 1900 through 2099 as strings, whose selection and
	 * year property mirror each other.
	 */
	static final class YearPane extends Region {

		/**
		 * Recomputed on each fade-in from the visible cells of the list's VirtualFlow.
		 */
		int visibleRows = 3;
        VirtualFlow flow;
        ScrollBar scrollBar;
        ListView<String> list;
        StackPane thumb;
        Timeline fadeTimeline;

		public YearPane(Year year) {
			this.getStyleClass().add("yearly-calendar");
			// Set before the list and the year listener exist, so this first value selects
			// nothing; the constructor selects it once the items are added.
			setYear(year);

			list = new ListView<>();
            // The scroll bar and the VirtualFlow exist only after a skin is created, so they are
            // looked up when one is set. The scroll bar is made mouse-transparent so it takes no
            // mouse input.
            list.skinProperty().addListener((obs, ov, nv) -> {
                if (nv != null) {
                    scrollBar = (ScrollBar) list.lookup(".scroll-bar");
                    scrollBar.getStyleClass().add("calendar");
                    scrollBar.setMouseTransparent(true);
                    flow = (VirtualFlow) list.getChildrenUnmodifiable().get(0);
                }
            });
			// Each cell adds the year-cell class on every update; empty cells show no text and
			// drop year-cell-unselected.
			list.setCellFactory(param -> {
				ListCell<String> cell = new ListCell<String>() {
					@Override
					public void updateItem(String item, boolean empty) {
						getStyleClass().add("year-cell");
						super.updateItem(item, empty);
						if (item != null) {
							setText(item);
						} else {
							setText("");
                            getStyleClass().remove("year-cell-unselected");
						}
					}
				};
                cell.getStyleClass().add("year-list-cell");
				return cell;
			});
            // Selecting a list item sets the year, and the year listener below selects the
            // matching item, keeping the two in step both ways.
            list.getSelectionModel().selectedItemProperty().addListener((obs, ov, nv) -> setYear(Year.parse(nv)));
			// The range matches the 1900–2099 limits enforced by MonthlyCalendar.canMove.
			for (int i = 1900; i < 2100; i++) {
				list.getItems().add(Integer.toString(i));
			}
            // Shows the scroll thumb at full opacity while scrolling; the thumb is looked up once
            // it exists in the skin.
            list.setOnScrollStarted(e -> {
                if (thumb == null) {
                    thumb = (StackPane) list.lookup(".thumb");
                }
                if (thumb != null) {
                    thumb.setOpacity(1.0);
                }
            });
            // Builds the fade once and replays it after each scroll: the thumb stays visible for
            // 1.5 s, then fades out by 2 s.
            list.setOnScrollFinished(e -> {
                if (thumb != null && fadeTimeline == null) {
                    fadeTimeline = new Timeline();
                    fadeTimeline.getKeyFrames().addAll(
                        new KeyFrame(Duration.millis(0), new KeyValue(thumb.opacityProperty(), 1.0)),
                        new KeyFrame(Duration.millis(1500), new KeyValue(thumb.opacityProperty(), 1.0)),
                        new KeyFrame(Duration.millis(2000), new KeyValue(thumb.opacityProperty(), 0.0)));
                }
                if (fadeTimeline != null) {
                    fadeTimeline.play();
                }
            });
            opacityProperty().addListener((obs, ov, nv) -> {
                // when the pane starts to show, scroll so the current year is centered
                if (ov.doubleValue() == 0.0 && nv.doubleValue() > 0.0) {
                    // Counts the visible rows and scrolls to the year half that many before the
                    // current one, so the current year sits near the middle. With 7 rows and 2024
                    // the list scrolls to 2021, and years near 1900 clamp to 1900.
                    visibleRows = Math.max(0, flow.getLastVisibleCell().getIndex()
                            - flow.getFirstVisibleCell().getIndex() + 1);
                    list.scrollTo(Integer.toString(Math.max(1900, getYear().minusYears(visibleRows / 2).getValue())));
                }
            });

			this.getChildren().addAll(list);
            
            // Selects only after the items are added, so the initial year can be found in the
            // list.
            list.getSelectionModel().select(getYear().toString());
            this.year.addListener((obs, ov, nv) -> {
                list.getSelectionModel().select(nv.toString());
            });
		}

		private final ObjectProperty<Year> year =  new SimpleObjectProperty<>();
        final Year getYear() {
			return year.get();
		}
		public final void setYear(Year year) {
			this.year.set(year);
		}
		public final ObjectProperty<Year> yearProperty() {
			return year;
		}

		/**
		 * The list fills the content area.
		 */
		@Override
		protected final void layoutChildren() {
			final double width = getWidth() - (snappedLeftInset() + snappedRightInset());
			final double height = getHeight() - (snappedTopInset() + snappedBottomInset());
			list.resizeRelocate(snappedLeftInset(), snappedTopInset(), width, height);
		}

		@Override
		protected final double computePrefWidth(double height) {
			return computeSize();
		}

		@Override
		protected final double computePrefHeight(double width) {
			return computeSize();
		}

		/**
		 * Uses the same square sizing as the month views, so the stacked views line up.
		 */
		private double computeSize() {
			GlassPane glassPane = MobileApplication.getInstance().getGlassPane();
			final double screenWidth = glassPane.getWidth();
			final double screenHeight = glassPane.getHeight();
			if (screenWidth > screenHeight) {
				return snapSize(screenHeight * prefSizeRatio);
			} else {
				return snapSize(screenWidth * prefSizeRatio);
			}
		}
	}

}
